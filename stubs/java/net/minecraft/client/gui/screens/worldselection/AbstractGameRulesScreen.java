// Stand-in of Minecraft's AbstractGameRulesScreen, with no rules listed.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class AbstractGameRulesScreen extends Screen {
    protected AbstractGameRulesScreen(Component title) {
        super(title);
    }
}

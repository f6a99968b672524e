// Stand-in of Minecraft's ExperimentsScreen, with no content of its own.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ExperimentsScreen extends Screen {
    public ExperimentsScreen() {
        super(Component.translatable("selectWorld.experiments"));
    }
}

// Stand-in of Minecraft's OptimizeWorldScreen, with no content of its own.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OptimizeWorldScreen extends Screen {
    public OptimizeWorldScreen() {
        super(Component.translatable("optimizeWorld.title"));
    }
}

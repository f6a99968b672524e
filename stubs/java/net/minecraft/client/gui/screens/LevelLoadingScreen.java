// Stand-in of Minecraft's LevelLoadingScreen, with no content of its own.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class LevelLoadingScreen extends Screen {
    public LevelLoadingScreen() {
        super(Component.translatable("connect.joining"));
    }
}

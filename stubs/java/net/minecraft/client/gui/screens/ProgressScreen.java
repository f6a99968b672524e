// Stand-in of Minecraft's ProgressScreen, with no content of its own.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ProgressScreen extends Screen {
    public ProgressScreen() {
        // No arguments here; the game's constructor takes a flag.
        super(Component.translatable("menu.working"));
    }
}

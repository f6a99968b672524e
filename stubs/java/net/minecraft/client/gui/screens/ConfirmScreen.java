// Stand-in of Minecraft's ConfirmScreen, with no content of its own.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {
    public ConfirmScreen() {
        // No arguments and a fixed title; the game's takes a callback, a title and a message.
        super(Component.translatable("gui.confirm"));
    }
}

// Stand-in of Minecraft's GenericMessageScreen, with no content of its own.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class GenericMessageScreen extends Screen {
    public GenericMessageScreen() {
        // Fixed title; the game's constructor takes the message as an argument.
        super(Component.translatable("menu.working"));
    }
}

// Stand-in of Minecraft's GenericWaitingScreen, with no content of its own.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class GenericWaitingScreen extends Screen {
    public GenericWaitingScreen() {
        super(Component.translatable("menu.working"));
    }
}

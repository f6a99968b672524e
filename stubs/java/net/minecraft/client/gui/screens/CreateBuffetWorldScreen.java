// Stand-in of Minecraft's CreateBuffetWorldScreen, with no content of its own.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class CreateBuffetWorldScreen extends Screen {
    public CreateBuffetWorldScreen() {
        // No arguments here; the game's constructor takes several.
        super(Component.translatable("createWorld.customize.buffet.title"));
    }
}

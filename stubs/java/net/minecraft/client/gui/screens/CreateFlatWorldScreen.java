// Stand-in of Minecraft's CreateFlatWorldScreen, with no content of its own.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class CreateFlatWorldScreen extends Screen {
    public CreateFlatWorldScreen() {
        // No arguments here; the game's constructor takes several.
        super(Component.translatable("createWorld.customize.flat.title"));
    }
}

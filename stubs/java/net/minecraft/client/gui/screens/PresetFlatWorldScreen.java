// Stand-in of Minecraft's PresetFlatWorldScreen, with no content of its own.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class PresetFlatWorldScreen extends Screen {
    public PresetFlatWorldScreen() {
        // No arguments here; the game's constructor takes the screen it came from.
        super(Component.translatable("createWorld.customize.presets.title"));
    }
}

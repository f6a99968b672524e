// Stand-in of Minecraft's ConfirmExperimentalFeaturesScreen, with no content of its own.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfirmExperimentalFeaturesScreen extends Screen {
    public ConfirmExperimentalFeaturesScreen() {
        super(Component.translatable("selectWorld.experimental.title"));
    }
}

// Stand-in of Minecraft's FileFixerProgressScreen, with no content of its own.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class FileFixerProgressScreen extends Screen {
    public FileFixerProgressScreen() {
        super(Component.translatable("menu.working"));
    }
}

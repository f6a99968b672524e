// Stand-in of Minecraft's BackupConfirmScreen, with no content of its own.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class BackupConfirmScreen extends Screen {
    public BackupConfirmScreen() {
        // No arguments here; the game's constructor takes several.
        super(Component.translatable("selectWorld.backupQuestion"));
    }
}

// Stand-in of Minecraft's WorldCreationGameRulesScreen, with no content of its own.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.network.chat.Component;

public class WorldCreationGameRulesScreen extends AbstractGameRulesScreen {
    public WorldCreationGameRulesScreen() {
        super(Component.translatable("editGamerule.title"));
    }
}

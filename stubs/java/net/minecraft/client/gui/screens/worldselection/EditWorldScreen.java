// Stand-in of Minecraft's EditWorldScreen, with no content of its own.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class EditWorldScreen extends Screen {
    public EditWorldScreen() {
        super(Component.translatable("selectWorld.edit.title"));
    }
}

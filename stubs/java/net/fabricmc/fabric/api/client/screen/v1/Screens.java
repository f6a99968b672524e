// Stand-in of Fabric API's Screens: a screen's own widget list and font.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public final class Screens {
    private Screens() {
    }

    public static List<AbstractWidget> getWidgets(Screen screen) {
        return screen.children();
    }

    public static Font getFont(Screen screen) {
        return screen.font;
    }
}

// Stand-in of Fabric API's ScreenEvents: AFTER_INIT, and each screen's own background and extract events, which the
// client clears before the screen's init, as Fabric API does.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = new Event<>();
    private static final Map<Screen, Event<AfterExtract>> AFTER_BACKGROUND = new WeakHashMap<>();
    private static final Map<Screen, Event<AfterExtract>> AFTER_EXTRACT = new WeakHashMap<>();

    private ScreenEvents() {
    }

    public static Event<AfterExtract> afterBackground(Screen screen) {
        return AFTER_BACKGROUND.computeIfAbsent(screen, ignored -> new Event<>());
    }

    public static Event<AfterExtract> afterExtract(Screen screen) {
        return AFTER_EXTRACT.computeIfAbsent(screen, ignored -> new Event<>());
    }

    public static void clear(Screen screen) {
        AFTER_BACKGROUND.remove(screen);
        AFTER_EXTRACT.remove(screen);
    }

    public interface AfterInit {
        void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
    }

    public interface AfterExtract {
        void afterExtract(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float tickProgress);
    }
}

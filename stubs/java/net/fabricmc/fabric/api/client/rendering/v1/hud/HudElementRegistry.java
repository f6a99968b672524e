// Stand-in of Fabric API's HudElementRegistry: the HUD layers in drawing order, starting with the game's crosshair.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final List<Map.Entry<Identifier, HudElement>> ELEMENTS = new ArrayList<>(List.of(
        Map.entry(VanillaHudElements.CROSSHAIR, (graphics, tickProgress) -> {
            int x = graphics.guiWidth() / 2;
            int y = graphics.guiHeight() / 2;
            // Two white fills here; the game draws a crosshair sprite.
            graphics.fill(x - 4, y, x + 5, y + 1, 0xFFFFFFFF);
            graphics.fill(x, y - 4, x + 1, y + 5, 0xFFFFFFFF);
        })));

    private HudElementRegistry() {
    }

    public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
        int index = ELEMENTS.stream().map(Map.Entry::getKey).toList().indexOf(after);
        ELEMENTS.add(index + 1, Map.entry(id, element));
    }

    public static List<HudElement> elements() {
        return ELEMENTS.stream().map(Map.Entry::getValue).toList();
    }
}

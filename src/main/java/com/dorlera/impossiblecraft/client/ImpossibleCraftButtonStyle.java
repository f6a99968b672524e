/*
 * Draws a custom button look using only the widget's position, size, active and hover state, and
 * message. It paints a dark edge, an inner fill chosen by state, a top and a bottom accent bar, an
 * extra outline and tint when hovered, and finally the centred label. Invisible widgets are
 * skipped entirely.
 */
package com.dorlera.impossiblecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

final class ImpossibleCraftButtonStyle {
    private static final int C_EDGE         = 0xE6140F1F;
    private static final int C_FILL         = 0xCC07110E;
    private static final int C_FILL_HOVER   = 0xDA15310B;
    private static final int C_FILL_DISABLED = 0xA6090710;
    private static final int C_GREEN        = 0xFF8DFF00;
    private static final int C_GREEN_DIM    = 0xAA66B900;
    private static final int C_PURPLE       = 0xFFC05CFF;
    private static final int C_TEXT         = 0xFFF1FFE4;
    private static final int C_TEXT_DISABLED = 0xFF8D8A96;

    private ImpossibleCraftButtonStyle() {
    }

    static void render(AbstractWidget widget, Font font, GuiGraphicsExtractor graphics) {
        if (!widget.visible) {
            return;
        }
        int x = widget.getX();
        int y = widget.getY();
        int w = widget.getWidth();
        int h = widget.getHeight();
        // Disabled widgets never count as hovered, so under the cursor they keep the plain accents
        // and get no outline.
        boolean hovered = widget.active && widget.isHoveredOrFocused();

        int fill = widget.active ? (hovered ? C_FILL_HOVER : C_FILL) : C_FILL_DISABLED;
        int accent = hovered ? C_PURPLE : C_GREEN_DIM;
        graphics.fill(x, y, x + w, y + h, C_EDGE);
        // The inner fill leaves the 1-pixel edge from the previous fill showing on all four sides.
        graphics.fill(x + 1, y + 1, x + w - 1, y + h - 1, fill);
        graphics.fill(x + 3, y + 3, x + w - 3, y + 4, hovered ? C_GREEN : C_GREEN_DIM);
        graphics.fill(x + 3, y + h - 4, x + w - 3, y + h - 3, accent);
        if (hovered) {
            graphics.outline(x, y, w, h, C_PURPLE);
            // The translucent tint is drawn over the already painted fill and bars, so it lightens
            // the whole interior only while hovered.
            graphics.fill(x + 1, y + 1, x + w - 1, y + h - 1, 0x221CCF00);
        }

        Component message = widget.getMessage();
        int textColor = widget.active ? C_TEXT : C_TEXT_DISABLED;
        // Text is centred on both axes, with (h - 8) / 2 treating a line as 8 pixels tall. For a
        // 200x20 button with a 50-pixel-wide label, it lands at x + 75, y + 6.
        graphics.text(font, message, x + (w - font.width(message)) / 2, y + (h - 8) / 2, textColor, false);
    }
}

/*
 * Fills the whole screen with the title image, scaled to cover it without distortion by cropping
 * the excess centrally. It then darkens the image with a flat overlay, which is stronger on
 * loading screens, and a gradient that darkens toward the bottom.
 */
package com.dorlera.impossiblecraft.client;

import com.dorlera.impossiblecraft.ImpossibleCraft;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

final class ImpossibleCraftMenuBackground {
    private static final Identifier TITLE_TEXTURE = Identifier.fromNamespaceAndPath(ImpossibleCraft.MOD_ID, "textures/gui/title.png");
    private static final int TITLE_W = 1672;
    private static final int TITLE_H = 941;

    private ImpossibleCraftMenuBackground() {
    }

    static void render(GuiGraphicsExtractor graphics, int width, int height, boolean loading) {
        // A zero or negative size would make the ratio below meaningless or divide by zero, so
        // nothing is drawn.
        if (width <= 0 || height <= 0) {
            return;
        }

        float screenRatio = (float) width / height;
        float textureRatio = (float) TITLE_W / TITLE_H;
        int sourceW = TITLE_W;
        int sourceH = TITLE_H;
        int sourceX = 0;
        int sourceY = 0;

        // Crop the texture to the screen's aspect ratio, keeping it centered
        if (screenRatio > textureRatio) {
            // When the screen is wider than the image, full width is kept and rows are cropped. A
            // ratio of 1.9 gives sourceH = round(1672 / 1.9) = 880 and sourceY = (941 - 880) / 2 =
            // 30.
            sourceH = Math.round(TITLE_W / screenRatio);
            sourceY = (TITLE_H - sourceH) / 2;
        } else {
            // When the screen is narrower or equal, full height is kept and columns are cropped.
            // At 4:3, sourceW = round(941 * 1.333) = 1255 and sourceX = (1672 - 1255) / 2 = 208.
            sourceW = Math.round(TITLE_H * screenRatio);
            sourceX = (TITLE_W - sourceW) / 2;
        }

        graphics.blit(RenderPipelines.GUI_TEXTURED, TITLE_TEXTURE, 0, 0, sourceX, sourceY, width, height, sourceW, sourceH, TITLE_W, TITLE_H);
        graphics.fill(0, 0, width, height, loading ? 0x80000000 : 0x3D000000);
        graphics.fillGradient(0, 0, width, height, 0x00000000, 0xA9000000);
    }
}

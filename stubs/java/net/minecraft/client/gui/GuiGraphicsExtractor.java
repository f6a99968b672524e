// Stand-in of Minecraft's GuiGraphicsExtractor: draws the GUI into an image with Java 2D, and keeps a line for each text
// and texture it draws.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final List<String> drawn = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        this.graphics = this.image.createGraphics();
        this.graphics.setComposite(AlphaComposite.SrcOver);
        // Text is drawn in Java's monospaced font at size 10, not in the game's bitmap font, so
        // the pixels drawn need not match Font.width's six pixels a character.
        this.graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
    }

    public BufferedImage image() {
        return this.image;
    }

    public List<String> drawn() {
        return this.drawn;
    }

    public int guiWidth() {
        return this.image.getWidth();
    }

    public int guiHeight() {
        return this.image.getHeight();
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        this.graphics.setColor(new Color(color, true));
        this.graphics.fillRect(minX, minY, maxX - minX, maxY - minY);
    }

    public void outline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void fillGradient(int minX, int minY, int maxX, int maxY, int top, int bottom) {
        this.graphics.setPaint(new GradientPaint(0, minY, new Color(top, true), 0, maxY, new Color(bottom, true)));
        this.graphics.fillRect(minX, minY, maxX - minX, maxY - minY);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        if (shadow) {
            // The game's shadow: the colour at a quarter brightness, one pixel down and right.
            this.graphics.setColor(new Color((color & 0xFF000000) | (color & 0xFCFCFC) >> 2, true));
            this.graphics.drawString(text, x + 1, y + 9);
        }
        this.graphics.setColor(new Color(color, true));
        // Java 2D places text by its baseline, so y + 8 moves it down to put the top of the text
        // near y, as the game's top-left placement does.
        this.graphics.drawString(text, x, y + 8);
        this.drawn.add("text \"" + text + "\" at " + x + " " + y);
    }

    /**
     * Draws the region (u, v, uWidth, vHeight) of a texture of textureWidth x textureHeight, read from
     * assets/NAMESPACE/PATH on the classpath, stretched over (x, y, width, height).
     */
    public void blit(RenderPipelines.RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width,
            int height, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        try (InputStream in = GuiGraphicsExtractor.class.getClassLoader().getResourceAsStream(path)) {
            BufferedImage source = ImageIO.read(in);
            double scaleX = (double) source.getWidth() / textureWidth;
            double scaleY = (double) source.getHeight() / textureHeight;
            this.graphics.drawImage(source, x, y, x + width, y + height, (int) (u * scaleX), (int) (v * scaleY),
                (int) ((u + uWidth) * scaleX), (int) ((v + vHeight) * scaleY), null);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        this.drawn.add("blit " + texture + " at " + x + " " + y + " size " + width + " " + height);
    }
}

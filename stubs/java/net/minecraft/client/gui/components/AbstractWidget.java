// Stand-in of Minecraft's AbstractWidget: a box on a screen with a message, that can be hovered, focused and clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean visible = true;
    public boolean active = true;
    /**
     * Position and size are fixed when the widget is built here; the game's widget can be moved
     * and resized after that.
     */
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private Component message;
    private boolean focused;
    private boolean hovered;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public Component getMessage() {
        return this.message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isHoveredOrFocused() {
        return this.hovered || this.focused;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    public final void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (this.visible) {
            this.hovered = isMouseOver(mouseX, mouseY);
            extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
        }
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

    public boolean mouseClicked(MouseButtonEvent event) {
        // Any mouse button counts here and no click sound plays; the game's widget reacts only to
        // a valid click button, the left one by default, and plays its click sound.
        if (this.active && this.visible && isMouseOver(event.x(), event.y())) {
            onClick(event, false);
            return true;
        }
        return false;
    }

    public void onClick(MouseButtonEvent event, boolean fromContainer) {
    }

    public boolean keyPressed(KeyEvent event) {
        return false;
    }

    protected abstract void updateWidgetNarration(NarrationElementOutput output);

    protected void defaultButtonNarrationText(NarrationElementOutput output) {
        output.add(this.message);
    }
}

// Stand-in of Minecraft's Screen: widgets, keys and clicks; closing it goes back to the title screen. Screens draw their
// own titles, and the stand-in ones draw none.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public int width;
    public int height;
    public Font font;
    protected Minecraft minecraft;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;

    /**
     * The title is dropped here; the game's Screen keeps it in a field and returns it from
     * getTitle.
     */
    protected Screen(Component title) {
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        this.children.clear();
        this.focused = null;
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        this.children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() {
        return this.children;
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // A flat dark fill is drawn in place of the game's menu background.
        graphics.fill(0, 0, this.width, this.height, 0xFF101010);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : List.copyOf(this.children)) {
            widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }
    }

    public boolean isPauseScreen() {
        return true;
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }

    public void onClose() {
        this.minecraft.setScreenAndShow(null);
    }

    /**
     * Escape closes the screen where it may, tab moves the focus to the next widget, other keys go to the focused one.
     */
    public boolean keyPressed(KeyEvent event) {
        if (event.key() == KeyEvent.ESCAPE && shouldCloseOnEsc()) {
            onClose();
            return true;
        }
        if (event.key() == KeyEvent.TAB && !this.children.isEmpty()) {
            if (this.focused != null) {
                this.focused.setFocused(false);
            }
            this.focused = this.children.get((this.children.indexOf(this.focused) + 1) % this.children.size());
            this.focused.setFocused(true);
            return true;
        }
        return this.focused != null && this.focused.keyPressed(event);
    }

    public boolean mouseClicked(MouseButtonEvent event) {
        for (AbstractWidget widget : List.copyOf(this.children)) {
            if (widget.mouseClicked(event)) {
                return true;
            }
        }
        return false;
    }
}

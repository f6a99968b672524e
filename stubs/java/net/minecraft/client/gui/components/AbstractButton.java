// Stand-in of Minecraft's AbstractButton: pressed by a click or a confirmation key, drawn as a plain grey button.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    @Override
    public void onClick(MouseButtonEvent event, boolean fromContainer) {
        onPress();
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (this.active && event.isConfirmation()) {
            onPress();
            return true;
        }
        return false;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // A black or white border with a grey fill is drawn here in place of the game's button
        // sprites; the border turns white while hovered or focused.
        graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), isHoveredOrFocused() ? 0xFFFFFFFF : 0xFF000000);
        graphics.fill(getX() + 1, getY() + 1, getX() + getWidth() - 1, getY() + getHeight() - 1, 0xFF6F6F6F);
        int textWidth = Minecraft.getInstance().font.width(getMessage());
        graphics.text(Minecraft.getInstance().font, getMessage(), getX() + (getWidth() - textWidth) / 2, getY() + (getHeight() - 8) / 2,
            this.active ? 0xFFFFFFFF : 0xFFA0A0A0, true);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }
}

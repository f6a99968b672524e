/*
 * Replaces the title menu with a column of five buttons that open singleplayer world selection,
 * multiplayer, Realms and options, or stop the client. They are drawn over the shared menu
 * background, with version and author text along the bottom edge. init places the buttons from the
 * current width and height, so their positions are recomputed each time the screen is initialised.
 * Each button runs its Runnable when clicked or when a confirmation key is pressed while it has
 * focus.
 */
package com.dorlera.impossiblecraft.client;

import com.dorlera.impossiblecraft.ImpossibleCraft;
import com.mojang.realmsclient.RealmsMainScreen;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.SharedConstants;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public final class ImpossibleCraftTitleScreen extends Screen {
	/**
	 * Resolved once, when the class loads, from the mod container's metadata; it falls back to
	 * "unknown" if no container is registered under the mod id.
	 */
	private static final String MOD_VERSION = FabricLoader.getInstance()
		.getModContainer(ImpossibleCraft.MOD_ID)
		.map(container -> container.getMetadata().getVersion().getFriendlyString())
		.orElse("unknown");
	private static final int BUTTON_W = 204;
	private static final int BUTTON_H = 22;
	private static final int BUTTON_GAP = 6;

	public ImpossibleCraftTitleScreen() {
		super(Component.literal("ImpossibleCraft"));
	}

	@Override
	protected void init() {
		// Left edge sits 320 pixels left of a centred column, clamped to keep a 24 pixel margin on
		// both sides; e.g. width 1280 gives 640-102-320 = 218, while width 640 gives -102, which
		// is raised to 24.
		int x = Math.max(24, Math.min(this.width - BUTTON_W - 24, this.width / 2 - BUTTON_W / 2 - 320));
		// Starts just below the vertical middle but no higher than 148; the bottom clamp wins on
		// short screens, e.g. height 240 gives max(148, 130) = 148, then min(112, 148) = 112. The
		// fourth row then ends at startY+106, above the footer text at height-13.
		int startY = Math.min(this.height - 128, Math.max(148, this.height / 2 + 10));

		this.addRenderableWidget(new ImpossibleCraftButton(x, startY, BUTTON_W, BUTTON_H, Component.translatable("menu.singleplayer"),
			() -> this.minecraft.setScreenAndShow(new SelectWorldScreen(this)), this.font));
		this.addRenderableWidget(new ImpossibleCraftButton(x, startY + BUTTON_H + BUTTON_GAP, BUTTON_W, BUTTON_H,
			Component.translatable("menu.multiplayer"),
			() -> this.minecraft.setScreenAndShow(new JoinMultiplayerScreen(this)), this.font));
		this.addRenderableWidget(new ImpossibleCraftButton(x, startY + (BUTTON_H + BUTTON_GAP) * 2, BUTTON_W, BUTTON_H,
			Component.translatable("menu.online"),
			() -> this.minecraft.setScreenAndShow(new RealmsMainScreen(this)), this.font));

		// (204-6)/2 = 99, so two half buttons plus the gap span exactly the 204 pixel column
		// width.
		int smallW = (BUTTON_W - BUTTON_GAP) / 2;
		this.addRenderableWidget(new ImpossibleCraftButton(x, startY + (BUTTON_H + BUTTON_GAP) * 3, smallW, BUTTON_H,
			Component.translatable("menu.options"),
			() -> this.minecraft.setScreenAndShow(new OptionsScreen(this, this.minecraft.options, false)), this.font));
		this.addRenderableWidget(new ImpossibleCraftButton(x + smallW + BUTTON_GAP, startY + (BUTTON_H + BUTTON_GAP) * 3, smallW,
			BUTTON_H, Component.translatable("menu.quit"), this.minecraft::stop, this.font));
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		ImpossibleCraftMenuBackground.render(graphics, this.width, this.height, false);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		// Super runs first so the widgets are drawn before the footer text, which sits 13 pixels
		// above the bottom edge with a 6 pixel side margin.
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		String version = "Minecraft " + SharedConstants.getCurrentVersion().name() + " / ImpossibleCraft " + MOD_VERSION;
		graphics.text(this.font, version, 6, this.height - 13, 0xD8F1FFE4, true);
		// Right-aligned by subtracting the measured string width from the screen width.
		graphics.text(this.font, Component.literal("Author: Example Author"), this.width - this.font.width("Author: Example Author") - 6,
			this.height - 13, 0xD8F1FFE4, true);
	}

	@Override
	public boolean isPauseScreen() {
		// Returning false means opening this screen does not pause the game.
		return false;
	}

	@Override
	public boolean shouldCloseOnEsc() {
		// Escape does not dismiss this screen, since there is nothing behind it to return to.
		return false;
	}

	/**
	 * Minimal clickable widget whose look comes entirely from ImpossibleCraftButtonStyle and whose
	 * action is the Runnable supplied at construction.
	 */
	private static final class ImpossibleCraftButton extends AbstractWidget {
		private final Runnable onPress;
		private final Font font;

		private ImpossibleCraftButton(int x, int y, int width, int height, Component message, Runnable onPress, Font font) {
			super(x, y, width, height, message);
			this.onPress = onPress;
			this.font = font;
		}

		@Override
		protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
			ImpossibleCraftButtonStyle.render(this, this.font, graphics);
		}

		@Override
		public void onClick(MouseButtonEvent event, boolean fromContainer) {
			// Inactive buttons ignore clicks.
			if (this.active) {
				this.onPress.run();
			}
		}

		@Override
		public boolean keyPressed(KeyEvent event) {
			// Returning true consumes the key event; any other key, or an inactive button, returns
			// false so the screen can handle it.
			if (this.active && event.isConfirmation()) {
				this.onPress.run();
				return true;
			}

			return false;
		}

		@Override
		protected void updateWidgetNarration(NarrationElementOutput output) {
			this.defaultButtonNarrationText(output);
		}
	}
}

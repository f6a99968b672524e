/*
 * Client-side setup that registers a HUD label naming the block under the crosshair, and a
 * world-space outline of the player's current chunk drawn after translucent terrain. It also
 * replaces and restyles the title and related menus, and adds a toggle button to the video
 * settings screen. Both overlays read their flag from the shared config on every frame, so the
 * toggle, which flips the flag, calls save and relabels itself, takes effect at once. The chunk
 * outline is built from drawRectangle and drawVerticalLine, and both reduce to drawLine, which
 * emits one two-vertex segment.
 */
package com.dorlera.impossiblecraft.client;

import com.dorlera.impossiblecraft.ImpossibleCraft;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public final class ImpossibleCraftClient implements ClientModInitializer {
    private static final Identifier BLOCK_NAME_OVERLAY =
            Identifier.fromNamespaceAndPath(ImpossibleCraft.MOD_ID, "block_name_overlay");
    private static final int BACKGROUND_COLOR = 0x99000000;
    private static final int TEXT_COLOR = 0xFFE9F2FF;

    @Override
    public void onInitializeClient() {
        // Attached after the crosshair element so the name box is drawn on top of it.
        HudElementRegistry.attachElementAfter(
                VanillaHudElements.CROSSHAIR,
                BLOCK_NAME_OVERLAY,
                (graphics, tickCounter) -> renderBlockName(graphics)
        );
        LevelRenderEvents.AFTER_TRANSLUCENT_TERRAIN.register(ImpossibleCraftClient::renderChunkBorder);
        registerTitleScreens();
        registerVideoSettingsToggle();
    }

    private static void registerTitleScreens() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Skipping the mod's own title screen keeps its initialisation from scheduling yet
            // another replacement if it also matches TitleScreen.
            if (screen instanceof TitleScreen && !(screen instanceof ImpossibleCraftTitleScreen)) {
                // Deferred through execute so the screen switch happens after the current init
                // callback returns, not in the middle of it.
                client.execute(() -> client.setScreenAndShow(new ImpossibleCraftTitleScreen()));
            }

            // Since && binds tighter than ||, this reads as (no world loaded and a title-backdrop
            // menu) or a level-loading screen. Loading screens therefore get the backdrop even
            // while a world exists.
            if (client.level == null && ImpossibleCraftTitleMenus.usesTitleBackdrop(screen)
                    || ImpossibleCraftTitleMenus.usesLoadingBackdrop(screen)) {
                boolean loading = ImpossibleCraftTitleMenus.usesLoadingBackdrop(screen);
                ScreenEvents.afterBackground(screen).register((currentScreen, graphics, mouseX, mouseY, tickProgress) ->
                        ImpossibleCraftMenuBackground.render(graphics, currentScreen.width, currentScreen.height, loading));
                // After the screen finishes drawing, every button is painted again in the custom
                // style, covering its normal rendering.
                ScreenEvents.afterExtract(screen).register((currentScreen, graphics, mouseX, mouseY, tickProgress) -> {
                    for (AbstractWidget widget : Screens.getWidgets(currentScreen)) {
                        if (widget instanceof AbstractButton) {
                            ImpossibleCraftButtonStyle.render(widget, Screens.getFont(currentScreen), graphics);
                        }
                    }
                });
            }
        });
    }

    private static void registerVideoSettingsToggle() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!(screen instanceof VideoSettingsScreen)) {
                return;
            }

            // The button is anchored 8 pixels from the top-right corner. On a 427-wide scaled
            // screen it starts at x = 427 - 170 - 8 = 249.
            int buttonWidth = 170;
            int x = scaledWidth - buttonWidth - 8;
            int y = 8;

            // The widget is added straight into the screen's list after init. Its label is read
            // from the config at creation, so it shows the current state.
            Screens.getWidgets(screen).add(Button.builder(chunkBorderToggleMessage(), button -> {
                ImpossibleCraft.config().chunkBorderIndicatorEnabled =
                        !ImpossibleCraft.config().chunkBorderIndicatorEnabled;
                // Saved immediately after flipping so the choice persists, then the label is
                // rebuilt from the new value.
                ImpossibleCraft.config().save();
                button.setMessage(chunkBorderToggleMessage());
            }).bounds(x, y, buttonWidth, 20).build());
        });
    }

    private static Component chunkBorderToggleMessage() {
        return Component.literal("IC Chunk Border: "
                + (ImpossibleCraft.config().chunkBorderIndicatorEnabled ? "ON" : "OFF"));
    }

    private static void renderBlockName(GuiGraphicsExtractor graphics) {
        if (!ImpossibleCraft.config().blockNameOverlayEnabled) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null || minecraft.player == null) {
            return;
        }
        // Returns when the crosshair is not on a block, for example when aiming at an entity or at
        // nothing.
        if (!(minecraft.hitResult instanceof BlockHitResult blockHitResult)
                || minecraft.hitResult.getType() != HitResult.Type.BLOCK) {
            return;
        }

        BlockPos pos = blockHitResult.getBlockPos();
        BlockState state = minecraft.level.getBlockState(pos);
        // The state is read live from the level at the hit position, and air gets no label.
        if (state.isAir()) {
            return;
        }

        Component name = state.getBlock().getName();
        int width = minecraft.font.width(name);
        // The label is centred horizontally, 8 pixels from the top, and the background box extends
        // 7 pixels left and right and 4 pixels above and below the text line.
        int x = (graphics.guiWidth() - width) / 2;
        int y = 8;

        graphics.fill(x - 7, y - 4, x + width + 7, y + minecraft.font.lineHeight + 4, BACKGROUND_COLOR);
        graphics.text(minecraft.font, name, x, y, TEXT_COLOR, true);
    }

    private static void renderChunkBorder(LevelRenderContext context) {
        if (!ImpossibleCraft.config().chunkBorderIndicatorEnabled) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null || minecraft.player == null) {
            return;
        }

        BlockPos pos = minecraft.player.blockPosition();
        // floorDiv rounds toward negative infinity so negative coordinates land in the correct
        // chunk. For x = -1 it gives -1 and minX = -16, where plain division would give 0.
        int minX = Math.floorDiv(pos.getX(), 16) * 16;
        int minZ = Math.floorDiv(pos.getZ(), 16) * 16;
        int maxX = minX + 16;
        int maxZ = minZ + 16;
        // The outline is limited to 32 blocks above and below the player and clamped to the
        // world's height range.
        int minY = Math.max(minecraft.level.getMinY(), pos.getY() - 32);
        int maxY = Math.min(minecraft.level.getMaxY(), pos.getY() + 32);
        double camX = minecraft.gameRenderer.mainCamera().position().x;
        double camY = minecraft.gameRenderer.mainCamera().position().y;
        double camZ = minecraft.gameRenderer.mainCamera().position().z;

        PoseStack poseStack = context.poseStack();
        poseStack.pushPose();
        // Vertices are given in world coordinates, so the pose is shifted by the negative camera
        // position to make them camera-relative. The push and pop pair keeps this shift from
        // affecting later rendering.
        poseStack.translate(-camX, -camY, -camZ);

        context.submitNodeCollector().submitCustomGeometry(
                poseStack,
                RenderTypes.linesTranslucent(),
                (pose, consumer) -> {
                    // One horizontal ring is drawn every 4 blocks from minY upward, and the last
                    // ring may sit below maxY. With minY 10 and maxY 20, rings fall at 10, 14 and
                    // 18.
                    for (int y = minY; y <= maxY; y += 4) {
                        drawRectangle(consumer, pose, minX, y, minZ, maxX, maxZ, 0xFF, 0xD1, 0x66, 0xBE);
                    }

                    // Four fully opaque vertical posts mark the chunk corners across the whole
                    // clamped height.
                    drawVerticalLine(consumer, pose, minX, minY, minZ, maxY, 0xFF, 0xD1, 0x66, 0xFF);
                    drawVerticalLine(consumer, pose, maxX, minY, minZ, maxY, 0xFF, 0xD1, 0x66, 0xFF);
                    drawVerticalLine(consumer, pose, minX, minY, maxZ, maxY, 0xFF, 0xD1, 0x66, 0xFF);
                    drawVerticalLine(consumer, pose, maxX, minY, maxZ, maxY, 0xFF, 0xD1, 0x66, 0xFF);
                }
        );

        poseStack.popPose();
    }

    private static void drawRectangle(
            VertexConsumer consumer,
            PoseStack.Pose pose,
            int minX,
            int y,
            int minZ,
            int maxX,
            int maxZ,
            int red,
            int green,
            int blue,
            int alpha
    ) {
        // The four edges walk the perimeter at height y, each starting where the previous one
        // ended.
        drawLine(consumer, pose, minX, y, minZ, maxX, y, minZ, red, green, blue, alpha);
        drawLine(consumer, pose, maxX, y, minZ, maxX, y, maxZ, red, green, blue, alpha);
        drawLine(consumer, pose, maxX, y, maxZ, minX, y, maxZ, red, green, blue, alpha);
        drawLine(consumer, pose, minX, y, maxZ, minX, y, minZ, red, green, blue, alpha);
    }

    private static void drawVerticalLine(
            VertexConsumer consumer,
            PoseStack.Pose pose,
            int x,
            int minY,
            int z,
            int maxY,
            int red,
            int green,
            int blue,
            int alpha
    ) {
        drawLine(consumer, pose, x, minY, z, x, maxY, z, red, green, blue, alpha);
    }

    private static void drawLine(
            VertexConsumer consumer,
            PoseStack.Pose pose,
            int startX,
            int startY,
            int startZ,
            int endX,
            int endY,
            int endZ,
            int red,
            int green,
            int blue,
            int alpha
    ) {
        // The normalised direction from start to end is passed as the normal of both vertices. For
        // a vertical post it becomes (0, 1, 0).
        float normalX = endX - startX;
        float normalY = endY - startY;
        float normalZ = endZ - startZ;
        float length = (float) Math.sqrt(normalX * normalX + normalY * normalY + normalZ * normalZ);
        // A zero-length segment, for example when minY equals maxY, keeps the normal (0, 0, 0)
        // instead of dividing by zero.
        if (length > 0.0F) {
            normalX /= length;
            normalY /= length;
            normalZ /= length;
        }

        // Both endpoints carry the same colour, normal and 3-pixel width, so each call produces
        // exactly one segment.
        consumer.addVertex(pose, startX, startY, startZ)
                .setColor(red, green, blue, alpha)
                .setNormal(pose, normalX, normalY, normalZ)
                .setLineWidth(3.0F);
        consumer.addVertex(pose, endX, endY, endZ)
                .setColor(red, green, blue, alpha)
                .setNormal(pose, normalX, normalY, normalZ)
                .setLineWidth(3.0F);
    }
}

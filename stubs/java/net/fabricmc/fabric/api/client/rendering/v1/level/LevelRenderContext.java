// Stand-in of Fabric API's LevelRenderContext: the pose stack and the collector that a level-render event draws with.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;

public record LevelRenderContext(PoseStack poseStack, SubmitNodeCollector submitNodeCollector) {
}

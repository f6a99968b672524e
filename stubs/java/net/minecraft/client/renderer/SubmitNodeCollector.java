// Stand-in of Minecraft's SubmitNodeCollector: takes custom geometry for a frame.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.rendertype.RenderTypes;

public interface SubmitNodeCollector {
    void submitCustomGeometry(PoseStack poseStack, RenderTypes.RenderType renderType, CustomGeometryRenderer renderer);

    interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer consumer);
    }
}

// Stand-in of Minecraft's GameRenderer: its camera sits at the player's eyes.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

public class GameRenderer {
    public Camera mainCamera() {
        net.minecraft.world.phys.AABB box = Minecraft.getInstance().player.getBoundingBox();
        return new Camera(new Vec3((box.minX + box.maxX) / 2, box.minY + 1.62D, (box.minZ + box.maxZ) / 2));
    }

    public record Camera(Vec3 position) {
    }
}

// Stand-in of Minecraft's Player, with the Entity members the mod reads: a position, a box, a tick count.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public class Player {
    public int tickCount;
    private final String name;
    private double x;
    private double y;
    private double z;

    public Player(String name) {
        this.name = name;
    }

    public String getScoreboardName() {
        return this.name;
    }

    /**
     * The offline-mode UUID, made from the name.
     */
    public UUID getUUID() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + this.name).getBytes(StandardCharsets.UTF_8));
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(this.x), (int) Math.floor(this.y), (int) Math.floor(this.z));
    }

    public AABB getBoundingBox() {
        return new AABB(this.x - 0.3D, this.y, this.z - 0.3D, this.x + 0.3D, this.y + 1.8D, this.z + 0.3D);
    }

    /**
     * Always 0 here, where the game returns the player's facing angles.
     */
    public float getYRot() {
        return 0.0F;
    }

    public float getXRot() {
        return 0.0F;
    }
}

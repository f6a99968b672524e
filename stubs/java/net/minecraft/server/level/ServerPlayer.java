// Stand-in of Minecraft's ServerPlayer: what the server sends the player (overlay messages, teleports) is printed.
package net.minecraft.server.level;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.PlayerAdvancements;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    private final ServerLevel level;
    private final PlayerAdvancements advancements = new PlayerAdvancements(this);

    public ServerPlayer(ServerLevel level, String name) {
        super(name);
        this.level = level;
    }

    public ServerLevel level() {
        return this.level;
    }

    public PlayerAdvancements getAdvancements() {
        return this.advancements;
    }

    public void sendOverlayMessage(Component message) {
        System.out.println(getScoreboardName() + " sees \"" + message.getString() + "\"");
    }

    /**
     * Ignores relatives, rotation and resetCamera, where the game treats each relative axis as an
     * offset.
     */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<?> relatives, float yRot, float xRot, boolean resetCamera) {
        setPos(x, y, z);
        level.loadAround(blockPosition());
        System.out.println(getScoreboardName() + " teleported to " + x + " " + y + " " + z);
        return true;
    }

    /**
     * The stand-in has no motion or falling, so there is nothing to reset.
     */
    public void setDeltaMovement(double x, double y, double z) {
    }

    public void resetFallDistance() {
    }
}

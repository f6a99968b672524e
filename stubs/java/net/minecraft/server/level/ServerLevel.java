// Stand-in of Minecraft's ServerLevel: the server's one overworld and its seed.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final long seed;

    public ServerLevel(MinecraftServer server, long seed) {
        this.server = server;
        this.seed = seed;
    }

    public MinecraftServer getServer() {
        return this.server;
    }

    public long getSeed() {
        return this.seed;
    }
}

// Stand-in of Minecraft's dedicated server: one overworld with the seed given at start, its players, and a tick that
// ends with END_SERVER_TICK. main reads commands from standard input, one a line, and prints what each did:
// join NAME X Y Z, move NAME X Y Z, leave NAME, place NAME X Y Z BLOCK, break NAME X Y Z, tick N, block X Y Z, stop.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public MinecraftServer(long seed) {
        this.overworld = new ServerLevel(this, seed);
    }

    public PlayerList getPlayerList() {
        return this.playerList;
    }

    /**
     * Only the overworld exists in this stub, so any other key gives null, whereas the game's
     * server also holds the nether and the end.
     */
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return dimension.equals(this.overworld.dimension()) ? this.overworld : null;
    }

    public ServerAdvancementManager getAdvancements() {
        return this.advancements;
    }

    /**
     * A tick in this stub only raises each player's tickCount and then fires END_SERVER_TICK,
     * while the game's tick also runs levels, entities and connections.
     */
    public void tickServer() {
        for (ServerPlayer player : this.playerList.getPlayers()) {
            player.tickCount++;
        }
        ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer(Long.parseLong(args[0]));
        ServerLevel level = server.overworld;
        Map<String, ServerPlayer> players = new HashMap<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("Server started with seed " + args[0]);
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "join", "move" -> {
                        ServerPlayer player = words[0].equals("join") ? new ServerPlayer(level, words[1]) : players.get(words[1]);
                        player.setPos(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                        level.loadAround(player.blockPosition());
                        if (players.putIfAbsent(words[1], player) == null) {
                            server.playerList.getPlayers().add(player);
                        }
                        System.out.println(words[1] + " is at " + player.blockPosition());
                    }
                    case "leave" -> {
                        server.playerList.getPlayers().remove(players.remove(words[1]));
                        System.out.println(words[1] + " left");
                    }
                    case "place" -> {
                        BlockPos pos = pos(words, 2);
                        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(words[5]));
                        ((BlockItem) block.asItem()).place(new BlockPlaceContext(level, players.get(words[1]), pos));
                        System.out.println("placed " + level.getBlockState(pos).getBlock() + " at " + pos);
                    }
                    case "break" -> {
                        BlockPos pos = pos(words, 2);
                        BlockState state = level.getBlockState(pos);
                        System.out.println("broke " + state.getBlock() + " at " + pos);
                        Block.dropResources(state, level, pos, players.get(words[1]));
                        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                    }
                    case "tick" -> {
                        for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                            server.tickServer();
                        }
                        System.out.println("ticked " + words[1]);
                    }
                    case "block" -> System.out.println(level.getBlockState(pos(words, 1)).getBlock() + " at " + pos(words, 1));
                    case "stop" -> {
                        System.out.println("stopped");
                        return;
                    }
                    default -> System.out.println("unknown command: " + line);
                }
            } catch (RuntimeException exception) {
                System.out.println("error: " + exception);
            }
        }
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }
}

// Stand-in of Minecraft's Level: flat ground generated chunk by chunk, its blocks kept in memory.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "overworld"));
    private static final int MIN_Y = -64;
    private static final int HEIGHT = 384;
    /**
     * How many chunks around a player are generated, in each direction.
     */
    private static final int LOAD_RADIUS = 2;

    private final Map<ChunkPos, BlockState[]> chunks = new HashMap<>();

    public ResourceKey<Level> dimension() {
        return OVERWORLD;
    }

    public int getMinY() {
        return MIN_Y;
    }

    /**
     * The highest y a block can be at, as in the game.
     */
    public int getMaxY() {
        return MIN_Y + HEIGHT - 1;
    }

    public boolean hasChunk(int x, int z) {
        return this.chunks.containsKey(new ChunkPos(x, z));
    }

    /**
     * Generates the missing chunks around a position: bedrock, two layers of dirt and grass blocks on top, at y -64 to -61.
     */
    public void loadAround(BlockPos pos) {
        ChunkPos center = ChunkPos.containing(pos);
        for (int x = center.x() - LOAD_RADIUS; x <= center.x() + LOAD_RADIUS; x++) {
            for (int z = center.z() - LOAD_RADIUS; z <= center.z() + LOAD_RADIUS; z++) {
                this.chunks.computeIfAbsent(new ChunkPos(x, z), ignored -> {
                    BlockState[] blocks = new BlockState[16 * 16 * HEIGHT];
                    BlockState[] layers = {Blocks.BEDROCK.defaultBlockState(), Blocks.DIRT.defaultBlockState(),
                        Blocks.DIRT.defaultBlockState(), Blocks.GRASS_BLOCK.defaultBlockState()};
                    for (int i = 0; i < 16 * 16 * layers.length; i++) {
                        blocks[i] = layers[i / 256];
                    }
                    return blocks;
                });
            }
        }
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState[] chunk = this.chunks.get(ChunkPos.containing(pos));
        // Gives air outside the height, where the game gives void air. An ungenerated chunk also
        // gives air here, where the server would load the chunk.
        BlockState state = chunk == null || outsideHeight(pos) ? null : chunk[index(pos)];
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    /**
     * The flags are ignored, so there are no neighbour updates or client sync, unlike the game.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState[] chunk = this.chunks.get(ChunkPos.containing(pos));
        if (chunk == null || outsideHeight(pos)) {
            return false;
        }
        chunk[index(pos)] = state;
        return true;
    }

    /**
     * The y above the highest block that blocks motion.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxY(); y >= MIN_Y; y--) {
            if (getBlockState(new BlockPos(x, y, z)).blocksMotion()) {
                return y + 1;
            }
        }
        return MIN_Y;
    }

    private static boolean outsideHeight(BlockPos pos) {
        return pos.getY() < MIN_Y || pos.getY() >= MIN_Y + HEIGHT;
    }

    private static int index(BlockPos pos) {
        return ((pos.getY() - MIN_Y) * 16 + (pos.getZ() & 15)) * 16 + (pos.getX() & 15);
    }
}

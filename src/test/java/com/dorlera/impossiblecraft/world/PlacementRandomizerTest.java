/*
 * Calls PlacementRandomizer.randomize directly on the overworld of an in-process MinecraftServer,
 * with no player. The source block is placed at 300 positions 16 blocks apart along x, so each one
 * falls in its own chunk, and the set of resulting blocks is compared. Each test changes one
 * ImpossibleCraftConfig in steps, so later assertions run with the earlier changes still in place.
 */
package com.dorlera.impossiblecraft.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlera.impossiblecraft.config.ImpossibleCraftConfig;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

class PlacementRandomizerTest {
    private static final ServerLevel LEVEL = new MinecraftServer(42L).getLevel(Level.OVERWORLD);

    /**
     * What placing the block gives across 300 chunks, with the config's default PER_CHUNK mode.
     */
    private static Set<Block> placements(ImpossibleCraftConfig config, String source) {
        PlacementRandomizer randomizer = new PlacementRandomizer(config);
        Set<Block> placed = new HashSet<>();
        for (int chunk = 0; chunk < 300; chunk++) {
            // x runs 0, 16, ..., 4784, one position per chunk, and the null player argument stands
            // for a placement with no player.
            placed.add(randomizer.randomize(LEVEL, new BlockPos(chunk * 16, 0, 0), null, block(source).defaultBlockState()).getBlock());
        }
        return placed;
    }

    private static Block block(String path) {
        return BuiltInRegistries.BLOCK.getValue(Identifier.parse(path));
    }

    private static Set<Block> blocks(String paths) {
        return Arrays.stream(paths.split(" ")).map(PlacementRandomizerTest::block).collect(Collectors.toSet());
    }

    @Test
    void placementsStayInTheSourceBlocksTypeFamily() {
        ImpossibleCraftConfig config = new ImpossibleCraftConfig();
        // In PER_CHUNK mode, 300 chunks are enough for every member of the family pool to appear
        // at least once.
        assertEquals(blocks("oak_planks oak_log dark_oak_log oak_slab"), placements(config, "oak_log"));
        assertEquals(blocks("grass_block dirt coarse_dirt sand gravel"), placements(config, "dirt"));

        // Every storage block has a block entity, so a chest's family has no pool and any candidate can come.
        assertTrue(placements(config, "chest").containsAll(blocks("stone oak_log dirt")));

        config.randomizePlacedBlocksWithinTypeFamily = false;
        // With family matching off, a log can turn into unrelated blocks such as stone or a
        // crafting table.
        assertTrue(placements(config, "oak_log").containsAll(blocks("stone dirt crafting_table")));

        config.randomizePlayerPlacedBlocks = false;
        // With randomization off, randomize returns the source block in every chunk.
        assertEquals(blocks("oak_log"), placements(config, "oak_log"));
    }

    @Test
    void variantFamiliesKeepTheirFirstBlocksInRegistryOrder() {
        ImpossibleCraftConfig config = new ImpossibleCraftConfig();
        config.includeWaterloggedBlocks = true;
        // Waterlogged blocks are switched on here, so sea_pickle joins the pool; only two coral
        // blocks come under the default variant limit.
        assertEquals(blocks("tube_coral_block dead_tube_coral_block sponge sea_pickle kelp_plant"), placements(config, "sponge"));

        config.maxBlocksPerVariantFamily = 3;
        // A limit of 3 admits one more coral variant, tube_coral.
        assertTrue(placements(config, "sponge").contains(block("tube_coral")));

        config.limitVariantFamilies = false;
        // With no limit, every tube coral variant, fans included, can appear.
        assertTrue(placements(config, "sponge").containsAll(blocks("tube_coral tube_coral_fan tube_coral_wall_fan")));
    }

    @Test
    void exclusionsAndFiltersRemoveCandidates() {
        ImpossibleCraftConfig config = new ImpossibleCraftConfig();
        // Waterlogged coral and sea pickles are left out by default.
        assertEquals(blocks("tube_coral_block dead_tube_coral_block sponge kelp_plant"), placements(config, "sponge"));

        config.excludedBlocks.add("minecraft:oak_planks");
        config.excludedBlocks.add("oak_slab");
        // The id with its namespace removes oak_planks, but the bare "oak_slab" matches nothing,
        // so oak_slab still appears.
        assertEquals(blocks("oak_log dark_oak_log oak_slab"), placements(config, "oak_log"));

        config.includeFallingBlocks = false;
        // Turning falling blocks off removes sand and gravel from the dirt family.
        assertEquals(blocks("grass_block dirt coarse_dirt"), placements(config, "dirt"));

        config.includeBlocksWithBlockEntities = true;
        // Once blocks with block entities are allowed, the chest family has a pool of its own,
        // chest and barrel.
        assertEquals(blocks("chest barrel"), placements(config, "chest"));
    }
}

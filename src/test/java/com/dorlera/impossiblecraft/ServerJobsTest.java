package com.dorlera.impossiblecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server's jobs, run through the loader with the woven mixin, from commands typed into the stand-in server.
 */
class ServerJobsTest {
    /**
     * The first group of each match of the pattern in the output.
     */
    private static List<String> found(String pattern, String output) {
        // The pattern needs a capturing group, because group(1) is read from every match; no match
        // gives an empty list.
        return Pattern.compile(pattern).matcher(output).results().map(result -> result.group(1)).toList();
    }

    /**
     * Places stone at the middle of each of the 25 loaded chunks around a player at 8 -60 8, twice in a row.
     */
    private static List<String> placedStone(Path dir) throws Exception {
        List<String> commands = new ArrayList<>(List.of("join Alice 8 -60 8"));
        for (int chunk = 0; chunk < 25; chunk++) {
            // Chunk 0 gives -24 -60 -24, chunk 12 gives 8 -60 8, where the player stands, and
            // chunk 24 gives 40 -60 40.
            String at = ((chunk % 5 - 2) * 16 + 8) + " -60 " + ((chunk / 5 - 2) * 16 + 8);
            commands.add("place Alice " + at + " stone");
            commands.add("place Alice " + at + " stone");
        }
        List<String> placed = found("placed (\\S+) at", Game.server(dir, commands.toArray(String[]::new)));
        // 25 chunks times 2 placements; fewer means some placement printed no "placed" line.
        assertEquals(50, placed.size());
        return placed;
    }

    @Test
    void placementsAreRandomizedPerChunkOrStablyBySeed(@TempDir Path dir) throws Exception {
        List<String> perChunk = placedStone(dir);
        // Both placements in the same chunk must become the same block, while different chunks
        // must not all agree.
        for (int i = 0; i < 50; i += 2) {
            assertEquals(perChunk.get(i), perChunk.get(i + 1));
        }
        assertTrue(new HashSet<>(perChunk).size() > 1, perChunk::toString);

        Game.config(dir, "{\"randomizationMode\": \"STABLE\"}");
        // In STABLE mode all 50 placements give a single block, whatever the chunk.
        assertEquals(1, new HashSet<>(placedStone(dir)).size());
    }

    @Test
    void leftChunkIsErasedAfterTheGraceTicksUnlessThePlayerReturns(@TempDir Path dir) throws Exception {
        String output = Game.server(dir, "join Alice 8 -60 8", "place Alice 8 319 8 stone", "tick 1", "move Alice 40 -60 8", "tick 20",
            "block 8 -61 8", "tick 1", "block 8 -61 8", "block 8 -64 8", "block 8 319 8",
            "move Alice 72 -60 8", "tick 10", "move Alice 40 -60 8", "tick 30", "block 72 -61 8", "block 40 -61 8");

        // The column is still grass 20 ticks after Alice leaves and is air one tick later,
        // matching the default grace of 20 ticks; the erasure reaches from -64 up to the stone
        // placed at 319.
        assertTrue(output.contains("minecraft:grass_block at 8 -61 8\nticked 1\nminecraft:air at 8 -61 8\nminecraft:air at 8 -64 8\n"
            + "minecraft:air at 8 319 8"), output);
        // The chunk at 72 is erased after Alice leaves it, but the chunk at 40 survives because
        // she returns within 10 ticks, before its grace runs out.
        assertTrue(output.contains("minecraft:air at 72 -61 8\nminecraft:grass_block at 40 -61 8"), output);
    }

    @Test
    void occupiedChunkIsErasedOnTheTimerWithACountdown(@TempDir Path dir) throws Exception {
        Game.config(dir, "{\"chunkDeletionMode\": \"TIMER\", \"timedChunkDeletionTicks\": 40}");

        String output = Game.server(dir, "join Alice 8 -60 8", "tick 40", "block 8 -61 8", "tick 1", "block 8 -61 8");

        // 40 ticks is 2 seconds at 20 ticks per second, so the countdown shows 2s and then 1s; the
        // ground is still there after tick 40 and gone after tick 41.
        assertTrue(output.contains("Alice sees \"Chunk collapses in 2s\"\nAlice sees \"Chunk collapses in 1s\"\nticked 40\n"
            + "minecraft:grass_block at 8 -61 8"), output);
        assertTrue(output.contains("ticked 1\nminecraft:air at 8 -61 8"), output);
    }

    @Test
    void spawningPlayerIsRescuedOutOfAnErasedChunk(@TempDir Path dir) throws Exception {
        String output = Game.server(dir, "join Alice 8 -60 8", "tick 1", "move Alice 40 -60 8", "tick 21", "leave Alice",
            "join Bob 8 -60 8", "tick 1");

        // Chunk 0,0 was erased under Bob's spawn point, so he is moved to 8.5 -60.0 24.5, the
        // centre of the block at x 8 in the neighbouring chunk that spans z 16 to 31.
        assertTrue(output.contains("Bob teleported to 8.5 -60.0 24.5"), output);
    }

    @Test
    void minedBlocksDropARandomBlockUnlessTheOptionIsOff(@TempDir Path dir) throws Exception {
        List<String> commands = new ArrayList<>(List.of("join Alice 8 -60 8"));
        for (int x = 0; x < 10; x++) {
            commands.add("break Alice " + x + " -61 8");
        }
        List<String> drops = found("dropped 1 (\\S+) at", Game.server(dir, commands.toArray(String[]::new)));
        assertEquals(10, drops.size());
        // Ten breaks of grass must give ten drops, and at least one of them must differ from
        // grass.
        assertTrue(drops.stream().anyMatch(drop -> !drop.equals("minecraft:grass_block")), drops::toString);

        Game.config(dir, "{\"randomizeMinedBlockDrops\": false}");
        // With the option off, the broken block drops itself.
        assertTrue(Game.server(dir, "join Alice 8 -60 8", "break Alice 8 -61 8")
            .contains("broke minecraft:grass_block at 8 -61 8\ndropped 1 minecraft:grass_block at 8 -61 8"));
    }

    @Test
    void placementsGrantTheAdvancementsOfTheBlocksTheyBecome(@TempDir Path dir) throws Exception {
        // With randomization off each placement keeps its block, so which advancements come is known.
        Game.config(dir, "{\"randomizePlayerPlacedBlocks\": false}");

        String output = Game.server(dir, "join Alice 8 -60 8", "place Alice 8 -60 9 stone", "place Alice 8 -60 10 crafting_table",
            "place Alice 8 -60 11 smoker", "place Alice 8 -60 12 red_bed", "place Alice 8 -60 13 obsidian",
            "place Alice 8 -60 14 deepslate_diamond_ore", "place Alice 8 -60 15 bedrock");

        // found keeps the order of the output, so this list also checks the order in which the
        // advancements were granted.
        assertEquals(List.of("ImpossibleCraft", "OMG, a Crafting Table!", "Finally, I Can Cook", "Bed Stayed Bed", "Wait, Obsidian?",
            "Diamonds!", "Not Punching That One"), found("Alice has made the advancement \\[(.+)]", output));
    }
}

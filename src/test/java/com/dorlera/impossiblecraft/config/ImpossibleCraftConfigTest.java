/*
 * Tests ImpossibleCraftConfig.load against the real config folder that FabricLoader reports,
 * deleting the file before each test so that none sees another's file. Three cases are covered: no
 * file, where defaults are written out; a parseable file with bad values, which are corrected and
 * written back; and a file that fails to load, which leaves defaults in memory and the file
 * untouched.
 */
package com.dorlera.impossiblecraft.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ImpossibleCraftConfigTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("impossiblecraft.json");

    @BeforeEach
    void removeFile() throws IOException {
        Files.deleteIfExists(FILE);
    }

    @Test
    void missingFileIsWrittenWithDefaults() throws IOException {
        ImpossibleCraftConfig config = ImpossibleCraftConfig.load();

        assertEquals(RandomizationMode.PER_CHUNK, config.randomizationMode);
        assertTrue(Files.readString(FILE).contains("\"chunkDeletionGraceTicks\": 20"));
    }

    @Test
    void handEditedFileIsNormalizedAndWrittenBack() throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"randomizationMode\": null, \"chunkDeletionGraceTicks\": -5, \"timedChunkDeletionTicks\": 3,"
            + " \"maxBlocksPerVariantFamily\": 0, \"excludedBlocks\": [\"Minecraft:Stone\"]}");

        ImpossibleCraftConfig config = ImpossibleCraftConfig.load();

        // A null mode falls back to PER_CHUNK, a grace of -5 rises to 0, a timer of 3 is replaced
        // by 20, a limit of 0 per family rises to 1, and ids are lower-cased.
        assertEquals(RandomizationMode.PER_CHUNK, config.randomizationMode);
        assertEquals(0, config.chunkDeletionGraceTicks);
        assertEquals(20, config.timedChunkDeletionTicks);
        assertEquals(1, config.maxBlocksPerVariantFamily);
        assertEquals(List.of("minecraft:stone"), config.excludedBlocks);
        String written = Files.readString(FILE);
        // Keys missing from the hand-edited file, such as blockNameOverlayEnabled, are written
        // back with their defaults.
        assertTrue(written.contains("\"timedChunkDeletionTicks\": 20") && written.contains("\"blockNameOverlayEnabled\": true"));
    }

    @Test
    void unreadableFileGivesDefaultsAndIsLeftAlone() throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"excludedBlocks\": [null]}");

        ImpossibleCraftConfig config = ImpossibleCraftConfig.load();

        // The null list entry makes the whole file rejected, so the default exclusion list of 11
        // entries is kept.
        assertEquals(11, config.excludedBlocks.size());
        assertEquals("{\"excludedBlocks\": [null]}", Files.readString(FILE));
    }
}

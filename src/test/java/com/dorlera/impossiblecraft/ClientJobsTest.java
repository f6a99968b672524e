/*
 * Runs the client through Game.client, which starts the loader in its own JVM, types each command
 * as one line and returns the whole printed transcript. Tests then search that text, and some also
 * read the frame images or the config file written into the temporary game folder. Where one run
 * saves several frames, the transcript is split on "frame written", so index 0 holds the draw
 * calls of the first frame, index 1 those of the second, and so on.
 */
package com.dorlera.impossiblecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client's jobs, run through the loader from commands typed into the stand-in client.
 */
class ClientJobsTest {
    @Test
    void titleScreenTakesTheGamesPlaceAndItsButtonsOpenTheirScreens(@TempDir Path dir) throws Exception {
        String output = Game.client(dir, "screen", "click 30 195", "screen", "key escape", "key tab", "key tab", "key enter", "screen",
            "key escape", "click 30 280", "screen", "key escape", "click 140 280", "screen");

        // The singleplayer button covers x 24 to 227 and y 190 to 211, so the click at 30 195
        // lands on it.
        assertTrue(output.contains("ImpossibleCraftTitleScreen\n  \"menu.singleplayer\" at 24 190 size 204 22\n"), output);
        assertTrue(output.contains("clicked 30 195\nSelectWorldScreen\nJoinMultiplayerScreen\nclicked 30 280\nOptionsScreen\n"), output);
        // Nothing follows "stopped", so the click at 140 280 shuts the client down and the last
        // "screen" command prints nothing.
        assertTrue(output.endsWith("clicked 140 280\nstopped\n"), output);
    }

    @Test
    void videoSettingsToggleFlipsTheChunkBorderAndSavesIt(@TempDir Path dir) throws Exception {
        String output = Game.client(dir, "open VideoSettingsScreen", "click 470 10", "screen", "world", "frame world.png");

        // The toggle covers x 462 to 631 and y 8 to 27, so the click at 470 10 hits it and turns
        // it OFF, and the world frame then draws 0 lines.
        assertTrue(output.contains("\"IC Chunk Border: OFF\" at 462 8 size 170 20"), output);
        assertTrue(output.contains("world: 0 lines"), output);
        assertTrue(Files.readString(dir.resolve("config/impossiblecraft.json")).contains("\"chunkBorderIndicatorEnabled\": false"));
    }

    @Test
    void blockNameOverlayShowsTheLookedAtBlockOnly(@TempDir Path dir) throws Exception {
        String[] frames = Game.client(dir, "world", "look 8 -61 8", "frame block.png", "look 8 -50 8", "frame air.png", "look none",
            "frame none.png").split("frame written");

        assertTrue(frames[0].contains("text \"block.minecraft.grass_block\" at 239 8"), frames[0]);
        assertFalse(frames[1].contains("text "), frames[1]);
        assertFalse(frames[2].contains("text "), frames[2]);
    }

    @Test
    void chunkBorderSpansThePlayersChunk(@TempDir Path dir) throws Exception {
        // x 20 and z -5 lie in the chunk spanning x 16..32 and z -16..0, and -60 + 32 gives the
        // top of -28; rings at -64, -60, ..., -28 number 10, so 10 × 4 edges plus 4 posts make 44.
        String output = Game.client(dir, "world", "pos 20 -60 -5", "frame world.png");

        // A ring every 4 blocks from the world's bottom to 32 above the player, and the 4 corner posts.
        assertTrue(output.contains("world: 44 lines, x 16..32, y -64..-28, z -16..0"), output);
    }

    @Test
    void backdropIsDrawnOnMenusWithNoWorldAndOnLoadingScreens(@TempDir Path dir) throws Exception {
        String backdrop = "blit impossiblecraft:textures/gui/title.png at 0 0 size 640 360";
        String[] frames = Game.client(dir, "open SelectWorldScreen", "frame menu.png", "world", "open OptionsScreen", "frame options.png",
            "open LevelLoadingScreen", "frame loading.png").split("frame written");

        // A menu with no world loaded, and a loading screen, show the backdrop, but the options
        // screen opened over a loaded world does not.
        assertTrue(frames[0].contains(backdrop), frames[0]);
        assertFalse(frames[1].contains(backdrop), frames[1]);
        assertTrue(frames[2].contains(backdrop), frames[2]);
        // The placeholder art, dimmed, in place of the game's plain background.
        assertEquals(0xFF313131, ImageIO.read(dir.resolve("menu.png").toFile()).getRGB(320, 0));
    }
}

/*
 * Holds the mod's settings as public fields that Gson reads from and writes to
 * impossiblecraft.json in the Fabric config directory. load creates the file with defaults when it
 * is absent; otherwise it parses the file, repairs null or out-of-range values in normalize, and
 * writes the result back. A successful load therefore rewrites the file with the values in use. On
 * a read or parse failure it logs a warning and returns defaults without touching the file.
 */
package com.dorlera.impossiblecraft.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlera.impossiblecraft.ImpossibleCraft;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.loader.api.FabricLoader;

public final class ImpossibleCraftConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("impossiblecraft.json");

	/**
	 * Gson builds instances through the implicit no-arg constructor, so these initial values
	 * survive for any key missing from the JSON.
	 */
	public RandomizationMode randomizationMode = RandomizationMode.PER_CHUNK;
	public boolean randomizePlayerPlacedBlocks = true;
	public boolean deleteChunksWhenPlayersLeave = true;
	public ChunkDeletionMode chunkDeletionMode = ChunkDeletionMode.ON_LEAVE;
	public int chunkDeletionGraceTicks = 20;
	public int timedChunkDeletionTicks = 600;
	public boolean rescuePlayersFromErasedChunks = true;
	public int rescueChunkSearchRadius = 8;
	public boolean randomizePlacedBlocksWithinTypeFamily = true;
	public boolean randomizeMinedBlockDrops = true;
	public boolean includeBlocksWithBlockEntities = false;
	public boolean includeFallingBlocks = true;
	public boolean includeWaterloggedBlocks = false;
	public boolean limitVariantFamilies = true;
	public int maxBlocksPerVariantFamily = 2;
	public boolean blockNameOverlayEnabled = true;
	public boolean chunkBorderIndicatorEnabled = true;
	public boolean voidBackgroundBelowOverworld = true;
	public List<String> excludedBlocks = new ArrayList<>(List.of(
		"minecraft:air",
		"minecraft:cave_air",
		"minecraft:void_air",
		"minecraft:barrier",
		"minecraft:command_block",
		"minecraft:chain_command_block",
		"minecraft:repeating_command_block",
		"minecraft:structure_block",
		"minecraft:jigsaw",
		"minecraft:fire",
		"minecraft:soul_fire"
	));

	public static ImpossibleCraftConfig load() {
		if (Files.notExists(CONFIG_PATH)) {
			ImpossibleCraftConfig config = new ImpossibleCraftConfig();
			config.save();
			return config;
		}

		try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
			// Gson returns null for an empty file, which is replaced by defaults below.
			ImpossibleCraftConfig config = GSON.fromJson(reader, ImpossibleCraftConfig.class);
			if (config == null) {
				config = new ImpossibleCraftConfig();
			}
			config.normalize();
			// Writing back adds keys missing from the file and stores the clamped values.
			config.save();
			return config;
		} catch (IOException | RuntimeException exception) {
			ImpossibleCraft.LOGGER.warn("Could not read ImpossibleCraft config, using defaults.", exception);
			return new ImpossibleCraftConfig();
		}
	}

	public void save() {
		try {
			// The config directory may not exist yet on first launch.
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(this, writer);
			}
		} catch (IOException exception) {
			ImpossibleCraft.LOGGER.warn("Could not save ImpossibleCraft config.", exception);
		}
	}

	private void normalize() {
		if (this.randomizationMode == null) {
			this.randomizationMode = RandomizationMode.PER_CHUNK;
		}
		if (this.chunkDeletionMode == null) {
			this.chunkDeletionMode = ChunkDeletionMode.ON_LEAVE;
		}
		// Clamps to the smallest usable values, e.g. a stored timer of 5 becomes 20 and a search
		// radius of 0 becomes 1.
		this.chunkDeletionGraceTicks = Math.max(0, this.chunkDeletionGraceTicks);
		this.timedChunkDeletionTicks = Math.max(20, this.timedChunkDeletionTicks);
		this.rescueChunkSearchRadius = Math.max(1, this.rescueChunkSearchRadius);
		this.maxBlocksPerVariantFamily = Math.max(1, this.maxBlocksPerVariantFamily);
		if (this.excludedBlocks == null) {
			this.excludedBlocks = new ArrayList<>();
		}
		// Ids are lowercased for case-insensitive matching; a null entry throws here, which load's
		// catch turns into defaults.
		this.excludedBlocks.replaceAll(id -> id.toLowerCase(Locale.ROOT));
	}
}

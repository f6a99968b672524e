/*
 * Erases chunks to air on the server in one of two modes, read from the config each tick. In
 * ON_LEAVE, a chunk left by its last occupant is erased after a grace delay. In TIMER, every
 * occupied chunk counts down and is erased even with the player inside, and the count resets once
 * the chunk is empty. Both paths derive each player's chunks from the bounding box and may first
 * teleport a player whose tickCount is at most 100 out of an erased chunk to the nearest safe
 * loaded spot. All state lives in static maps keyed by dimension and chunk coordinates.
 */
package com.dorlera.impossiblecraft.world;

import com.dorlera.impossiblecraft.config.ChunkDeletionMode;
import com.dorlera.impossiblecraft.config.ImpossibleCraftConfig;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public final class ChunkEraser {
	/**
	 * Rescue only applies while the player's tickCount is at or below this many ticks.
	 */
	private static final int RESCUE_SPAWN_WINDOW_TICKS = 100;
	/**
	 * Chunk set each online player occupied on the last tick; entries for players no longer in the
	 * player list are pruned every tick.
	 */
	private static final Map<ServerPlayer, Set<ChunkKey>> PLAYER_CHUNKS = new HashMap<>();
	/**
	 * ON_LEAVE countdowns in ticks; an entry is dropped when someone re-enters the chunk or when
	 * it is erased.
	 */
	private static final Map<ChunkKey, Integer> PENDING_DELETIONS = new HashMap<>();
	/**
	 * TIMER countdowns in ticks, kept only for chunks occupied on the current tick.
	 */
	private static final Map<ChunkKey, Integer> TIMED_DELETIONS = new HashMap<>();
	/**
	 * Every chunk any player has occupied; ON_LEAVE schedules only these for erasure.
	 */
	private static final Set<ChunkKey> TOUCHED_CHUNKS = new HashSet<>();
	/**
	 * Chunks already erased; they trigger rescues and are excluded as rescue targets, and nothing
	 * in this class removes entries.
	 */
	private static final Set<ChunkKey> ERASED_CHUNKS = new HashSet<>();

	private ChunkEraser() {
	}

	public static void register(ImpossibleCraftConfig config) {
		// The config object is read on every tick, so changes to its fields apply from the next
		// server tick.
		ServerTickEvents.END_SERVER_TICK.register(server -> tick(server, config));
	}

	private static void tick(MinecraftServer server, ImpossibleCraftConfig config) {
		// When disabled, nothing runs and pending countdowns stay frozen in their maps.
		if (!config.deleteChunksWhenPlayersLeave) {
			return;
		}

		if (config.chunkDeletionMode == ChunkDeletionMode.TIMER) {
			tickTimedDeletion(server, config);
			return;
		}

		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			Set<ChunkKey> current = playerChunks(player);

			// A successful rescue replaces the player's chunks with the single chunk they were
			// moved to.
			if (shouldRescue(player, current, config)) {
				current = rescue(player, current, config)
					.map(Set::of)
					.orElse(current);
			}

			// put returns the set from the previous tick, or null the first time this player is
			// seen.
			Set<ChunkKey> previous = PLAYER_CHUNKS.put(player, current);

			TOUCHED_CHUNKS.addAll(current);
			// Standing in a chunk cancels any erasure already scheduled for it.
			current.forEach(PENDING_DELETIONS::remove);

			// Chunks the player just left are scheduled for erasure once nobody else stands in them
			if (previous != null) {
				for (ChunkKey key : previous) {
					if (!current.contains(key) && TOUCHED_CHUNKS.contains(key) && !hasPlayer(server, key)) {
						PENDING_DELETIONS.putIfAbsent(key, config.chunkDeletionGraceTicks);
					}
				}
			}
		}

		PLAYER_CHUNKS.keySet().removeIf(player -> !server.getPlayerList().getPlayers().contains(player));

		Iterator<Map.Entry<ChunkKey, Integer>> iterator = PENDING_DELETIONS.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<ChunkKey, Integer> entry = iterator.next();
			ChunkKey key = entry.getKey();

			if (hasPlayer(server, key)) {
				iterator.remove();
				continue;
			}

			// With 20 grace ticks, the value reaches 0 on the 20th pass after scheduling, and the
			// chunk is erased on the pass after that; 0 grace ticks erases on the same tick.
			int ticksLeft = entry.getValue();
			if (ticksLeft > 0) {
				entry.setValue(ticksLeft - 1);
				continue;
			}

			erase(server, key);
			iterator.remove();
		}
	}

	private static void tickTimedDeletion(MinecraftServer server, ImpossibleCraftConfig config) {
		Set<ChunkKey> occupiedChunks = new HashSet<>();

		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			Set<ChunkKey> current = playerChunks(player);
			if (shouldRescue(player, current, config)) {
				current = rescue(player, current, config)
					.map(Set::of)
					.orElse(current);
			}

			PLAYER_CHUNKS.put(player, current);
			TOUCHED_CHUNKS.addAll(current);
			occupiedChunks.addAll(current);
			// putIfAbsent keeps a running count, so a chunk's timer starts when it is first
			// occupied and is not reset by other players entering it.
			current.forEach(key -> TIMED_DELETIONS.putIfAbsent(key, config.timedChunkDeletionTicks));
			// The overlay shows the chunk closest to collapse; playerChunks always returns at
			// least one key, so orElse is not reached.
			sendCountdown(player, current.stream().mapToInt(TIMED_DELETIONS::get).min().orElse(config.timedChunkDeletionTicks));
		}

		PLAYER_CHUNKS.keySet().removeIf(player -> !server.getPlayerList().getPlayers().contains(player));
		// Timers only run while a chunk is occupied; leaving it resets the countdown
		TIMED_DELETIONS.keySet().removeIf(key -> !occupiedChunks.contains(key));

		// With 600 ticks the chunk is erased 600 ticks after it was first occupied, while the
		// player may still be standing in it.
		Iterator<Map.Entry<ChunkKey, Integer>> iterator = TIMED_DELETIONS.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<ChunkKey, Integer> entry = iterator.next();
			int ticksLeft = entry.getValue();
			if (ticksLeft > 0) {
				entry.setValue(ticksLeft - 1);
				continue;
			}

			erase(server, entry.getKey());
			iterator.remove();
		}
	}

	private static void sendCountdown(ServerPlayer player, int ticksLeft) {
		// Sent once per 20 player ticks so the overlay updates about once a second.
		if (player.tickCount % 20 != 0) {
			return;
		}

		// Rounds up, e.g. 599 ticks becomes 29.95 and shows as 30s.
		int secondsLeft = Math.max(0, (int) Math.ceil(ticksLeft / 20.0));
		player.sendOverlayMessage(Component.literal("Chunk collapses in " + secondsLeft + "s"));
	}

	private static boolean hasPlayer(MinecraftServer server, ChunkKey key) {
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			// Uses fresh bounding-box positions rather than PLAYER_CHUNKS, so players not yet
			// processed this tick are also counted.
			if (playerChunks(player).contains(key)) {
				return true;
			}
		}

		return false;
	}

	private static Set<ChunkKey> playerChunks(ServerPlayer player) {
		ServerLevel level = player.level();
		AABB bounds = player.getBoundingBox();

		// Shrink the box slightly so touching a chunk edge does not count as standing in it
		int minX = (int) Math.floor(bounds.minX + 1.0e-5D);
		int maxX = (int) Math.floor(bounds.maxX - 1.0e-5D);
		int minZ = (int) Math.floor(bounds.minZ + 1.0e-5D);
		int maxZ = (int) Math.floor(bounds.maxZ - 1.0e-5D);

		Set<ChunkKey> chunks = new HashSet<>();
		// The player's box is narrower than a chunk, so the set holds one to four chunks; e.g. a
		// box from x 15.7 to 16.3 spans chunks 0 and 1 on the X axis.
		chunks.add(ChunkKey.ofBlock(level, minX, minZ));
		chunks.add(ChunkKey.ofBlock(level, minX, maxZ));
		chunks.add(ChunkKey.ofBlock(level, maxX, minZ));
		chunks.add(ChunkKey.ofBlock(level, maxX, maxZ));
		return chunks;
	}

	private static boolean shouldRescue(ServerPlayer player, Set<ChunkKey> current, ImpossibleCraftConfig config) {
		// Only erased chunks trigger a rescue, and only early in the player entity's life.
		return config.rescuePlayersFromErasedChunks
			&& player.tickCount <= RESCUE_SPAWN_WINDOW_TICKS
			&& current.stream().anyMatch(ERASED_CHUNKS::contains);
	}

	private static Optional<ChunkKey> rescue(ServerPlayer player, Set<ChunkKey> fromChunks, ImpossibleCraftConfig config) {
		ServerLevel level = player.level();
		// Prefers an erased chunk as the search origin; the fallback is not reached when
		// shouldRescue has passed.
		ChunkKey from = fromChunks.stream()
			.filter(ERASED_CHUNKS::contains)
			.findFirst()
			.orElseGet(() -> fromChunks.iterator().next());

		// The effective radius is at least 16 chunks, e.g. a configured 8 still searches 16.
		RescueSpot target = findRescueSpot(level, from, Math.max(config.rescueChunkSearchRadius, 16)).orElse(null);
		if (target == null) {
			return Optional.empty();
		}

		BlockPos pos = target.pos();
		// Lands at the block centre; velocity and fall distance are cleared so the player does not
		// keep falling momentum from the erased chunk.
		player.teleportTo(level, pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, Set.of(), player.getYRot(), player.getXRot(), true);
		player.setDeltaMovement(0.0D, 0.0D, 0.0D);
		player.resetFallDistance();

		// The destination chunk's countdowns are cleared so it is not erased right under the
		// rescued player.
		PENDING_DELETIONS.remove(target.key());
		TIMED_DELETIONS.remove(target.key());
		return Optional.of(target.key());
	}

	private static Optional<RescueSpot> findRescueSpot(ServerLevel level, ChunkKey from, int radius) {
		Set<ChunkKey> candidates = new HashSet<>();

		// Collect the square rings of chunks around the starting chunk
		for (int distance = 1; distance <= radius; distance++) {
			// Ring d adds 8·d chunks (d=1 gives 3+3+1+1 = 8); radius 16 gives 1088 candidates, and
			// the origin chunk itself is never included.
			for (int dx = -distance; dx <= distance; dx++) {
				candidates.add(from.offset(dx, -distance));
				candidates.add(from.offset(dx, distance));
			}
			for (int dz = -distance + 1; dz <= distance - 1; dz++) {
				candidates.add(from.offset(-distance, dz));
				candidates.add(from.offset(distance, dz));
			}
		}

		return candidates.stream()
			.filter(key -> !ERASED_CHUNKS.contains(key))
			.filter(key -> level.hasChunk(key.x, key.z))
			.map(key -> findSafeSpot(level, key).map(pos -> new RescueSpot(key, pos)))
			.flatMap(Optional::stream)
			.min(Comparator.comparingInt(spot -> spot.distanceSquared(from)));
	}

	private static Optional<BlockPos> findSafeSpot(ServerLevel level, ChunkKey key) {
		// Tries the middle column first, e.g. chunk 2 gives block x 40.
		int centerX = (key.x << 4) + 8;
		int centerZ = (key.z << 4) + 8;
		Optional<BlockPos> center = safeSpotAt(level, centerX, centerZ);
		if (center.isPresent()) {
			return center;
		}

		// Falls back to scanning all 256 columns of the chunk and returns the first safe one.
		for (int x = key.x << 4; x < (key.x << 4) + 16; x++) {
			for (int z = key.z << 4; z < (key.z << 4) + 16; z++) {
				Optional<BlockPos> pos = safeSpotAt(level, x, z);
				if (pos.isPresent()) {
					return pos;
				}
			}
		}

		return Optional.empty();
	}

	private static Optional<BlockPos> safeSpotAt(ServerLevel level, int x, int z) {
		// The heightmap gives the first position above the highest motion-blocking non-leaf block,
		// which is where the player's feet would stand.
		int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
		// Rejects columns where there is no ground below or no room for the head below the top of
		// the world.
		if (y <= level.getMinY() || y + 1 > level.getMaxY()) {
			return Optional.empty();
		}

		BlockPos feet = new BlockPos(x, y, z);
		BlockPos ground = feet.below();
		BlockState groundState = level.getBlockState(ground);
		BlockState feetState = level.getBlockState(feet);
		BlockState headState = level.getBlockState(feet.above());

		// Ground must be solid and dry, and both the feet and head blocks must be air with no
		// fluid.
		if (!groundState.blocksMotion() || !groundState.getFluidState().isEmpty()) {
			return Optional.empty();
		}
		if (!feetState.isAir() || !feetState.getFluidState().isEmpty()) {
			return Optional.empty();
		}
		if (!headState.isAir() || !headState.getFluidState().isEmpty()) {
			return Optional.empty();
		}

		return Optional.of(feet);
	}

	private static void erase(MinecraftServer server, ChunkKey key) {
		ServerLevel level = server.getLevel(key.dimension);
		// Missing dimensions and unloaded chunks are skipped without being marked erased; the
		// caller still drops their countdown.
		if (level == null || !level.hasChunk(key.x, key.z)) {
			return;
		}

		int minY = level.getMinY();
		int maxY = level.getMaxY();
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

		// Replaces every non-air block in the 16 by 16 column across the full height, using flag 3
		// so neighbours update and clients receive the change.
		for (int x = key.x << 4; x < (key.x << 4) + 16; x++) {
			for (int z = key.z << 4; z < (key.z << 4) + 16; z++) {
				for (int y = minY; y <= maxY; y++) {
					pos.set(x, y, z);
					if (!level.getBlockState(pos).isAir()) {
						level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
					}
				}
			}
		}

		ERASED_CHUNKS.add(key);
	}

	private record ChunkKey(ResourceKey<Level> dimension, int x, int z) {
		private static ChunkKey ofBlock(ServerLevel level, int x, int z) {
			// floorDiv keeps negative coordinates correct, e.g. block -1 maps to chunk -1, whereas
			// -1/16 would give 0.
			return new ChunkKey(level.dimension(), Math.floorDiv(x, 16), Math.floorDiv(z, 16));
		}

		private ChunkKey offset(int dx, int dz) {
			return new ChunkKey(dimension, x + dx, z + dz);
		}

		/**
		 * Ignores dimension; callers compare only keys built from the same origin.
		 */
		private int distanceSquared(ChunkKey other) {
			int dx = x - other.x;
			int dz = z - other.z;
			return dx * dx + dz * dz;
		}
	}

	private record RescueSpot(ChunkKey key, BlockPos pos) {
		private int distanceSquared(ChunkKey other) {
			return key.distanceSquared(other);
		}
	}
}

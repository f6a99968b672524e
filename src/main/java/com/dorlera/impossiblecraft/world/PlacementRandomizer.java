/*
 * Chooses a replacement block whenever a player places one, and a random item when a block is
 * mined, both drawn from one candidate list built from the block registry and filtered by the
 * config. The constructor fills that list and a grouping of it by type family, which is guessed
 * from each block's registry path; both stay fixed afterwards, while the on/off flags and the mode
 * are read from the config on every call. For placement, randomize picks a pool, either every
 * candidate or only those sharing the placed block's family, then hashes the world seed,
 * optionally a player or chunk value, and the placed block's id into an index into that pool;
 * CHAOS mode instead draws uniformly. randomDrop ignores families and draws uniformly from all
 * candidates.
 */
package com.dorlera.impossiblecraft.world;

import com.dorlera.impossiblecraft.config.ImpossibleCraftConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class PlacementRandomizer {
    private final ImpossibleCraftConfig config;
    /**
     * Immutable and in registry iteration order; that order fixes which block each hashed index
     * lands on, so it must not be re-sorted without changing every stable mapping.
     */
    private final List<Block> candidates;
    /**
     * Only families that received at least one candidate have a key, so any list fetched from here
     * is non-empty.
     */
    private final Map<BlockTypeFamily, List<Block>> candidatesByTypeFamily;
    /**
     * Holds full "namespace:path" ids, matched against Identifier.toString() during candidate
     * building.
     */
    private final Set<String> excludedBlocks;

    public PlacementRandomizer(ImpossibleCraftConfig config) {
        this.config = config;
        // Must be set before buildCandidates runs, because that method reads it; likewise
        // candidates must exist before they can be grouped by family on the next lines.
        this.excludedBlocks = new HashSet<>(config.excludedBlocks);
        this.candidates = buildCandidates();
        this.candidatesByTypeFamily = buildCandidatesByTypeFamily();
    }

    /**
     * Only the block of originalState is used; the result is always the chosen block's default
     * state, so properties of the placed state such as orientation are not carried over.
     */
    public BlockState randomize(ServerLevel level, BlockPos pos, Player player, BlockState originalState) {
        if (!this.config.randomizePlayerPlacedBlocks || this.candidates.isEmpty()) {
            return originalState;
        }

        // Never empty at this point: candidates was just checked non-empty, and family lists
        // either hold at least one block or fall back to candidates, so both the modulo and
        // nextInt below are safe.
        List<Block> pool = this.placementPool(originalState.getBlock());
        Block selectedBlock = switch (this.config.randomizationMode) {
            // The same source block in the same world always yields the same target, as long as
            // the pool is unchanged.
            case STABLE -> mappedBlock(worldSeed(level), originalState.getBlock(), pool);
            // A null player contributes 0, which makes this mode give exactly the STABLE result.
            case PER_PLAYER -> mappedBlock(worldSeed(level) ^ playerSeed(player), originalState.getBlock(), pool);
            // Each chunk gets its own mapping, so one block placed in two chunks can become two
            // different blocks.
            case PER_CHUNK -> mappedBlock(worldSeed(level) ^ chunkSeed(ChunkPos.containing(pos)), originalState.getBlock(), pool);
            // Ignores every seed, so placing the same block twice in one spot can give different
            // results.
            case CHAOS -> pool.get(ThreadLocalRandom.current().nextInt(pool.size()));
        };
        return selectedBlock.defaultBlockState();
    }

    /**
     * Returns ItemStack.EMPTY when drop randomizing is off, when there are no candidates, or when
     * every attempt hits a block that has no item form.
     */
    public ItemStack randomDrop() {
        if (!this.config.randomizeMinedBlockDrops || this.candidates.isEmpty()) {
            return ItemStack.EMPTY;
        }

        // Draws with replacement and stops after as many tries as there are candidates, so it can
        // return EMPTY even though some candidate has an item; the bound keeps a list of itemless
        // blocks from looping forever.
        for (int attempt = 0; attempt < this.candidates.size(); attempt++) {
            Block block = this.candidates.get(ThreadLocalRandom.current().nextInt(this.candidates.size()));
            ItemStack stack = new ItemStack(block);
            if (!stack.isEmpty()) {
                return stack;
            }
        }

        return ItemStack.EMPTY;
    }

    private List<Block> buildCandidates() {
        List<Block> blocks = new ArrayList<>();
        Map<String, Integer> familyCounts = new HashMap<>();
        // Filters are applied in order and a block skipped by an earlier filter is never counted
        // toward its variant family's limit.
        for (Block block : BuiltInRegistries.BLOCK) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(block);
            // Exclusion compares the full id string, namespace included.
            if (id == null || this.excludedBlocks.contains(id.toString())) {
                continue;
            }

            if (!this.config.includeBlocksWithBlockEntities && block instanceof EntityBlock) {
                continue;
            }

            if (!this.config.includeFallingBlocks && block instanceof FallingBlock) {
                continue;
            }

            BlockState defaultState = block.defaultBlockState();
            if (defaultState.isAir()) {
                continue;
            }

            // Only blocks whose default state is already waterlogged are dropped; blocks that
            // merely have the property with a false default stay.
            if (!this.config.includeWaterloggedBlocks
                    && defaultState.hasProperty(BlockStateProperties.WATERLOGGED)
                    && defaultState.getValue(BlockStateProperties.WATERLOGGED)) {
                continue;
            }

            // merge increments before comparing, so the first N blocks of a family in registry
            // order are kept. With a limit of 1, "tube_coral_block", "dead_tube_coral_block" and
            // "tube_coral_fan" all count under "minecraft:tube_coral", and only the first one met
            // survives.
            if (this.config.limitVariantFamilies
                    && familyCounts.merge(variantFamily(id), 1, Integer::sum) > this.config.maxBlocksPerVariantFamily) {
                continue;
            }

            blocks.add(block);
        }

        return List.copyOf(blocks);
    }

    private Map<BlockTypeFamily, List<Block>> buildCandidatesByTypeFamily() {
        Map<BlockTypeFamily, List<Block>> pools = new HashMap<>();
        for (Block block : this.candidates) {
            // A family gets a key only when a candidate falls into it, which is what lets
            // placementPool treat a missing key as "use everything".
            pools.computeIfAbsent(typeFamily(block), ignored -> new ArrayList<>()).add(block);
        }

        Map<BlockTypeFamily, List<Block>> immutablePools = new HashMap<>();
        pools.forEach((family, blocks) -> immutablePools.put(family, List.copyOf(blocks)));
        // Both the map and each list are immutable, so the pools cannot change after construction.
        return Map.copyOf(immutablePools);
    }

    // Strips common variant suffixes/prefixes so related blocks share one family key.
    private static String variantFamily(Identifier id) {
        // Suffixes are stripped in sequence: "tube_coral_wall_fan" loses "_wall_fan" first, giving
        // "tube_coral", whereas taking "_fan" first would leave "tube_coral_wall".
        // "dead_brain_coral_block" becomes "brain_coral" after "_block" and then "dead_" are
        // removed. The namespace is kept, so like-named blocks from different mods never share a
        // family.
        String path = id.getPath();
        if (path.endsWith("_wall_fan")) {
            path = path.substring(0, path.length() - "_wall_fan".length());
        }
        if (path.endsWith("_fan")) {
            path = path.substring(0, path.length() - "_fan".length());
        }
        if (path.endsWith("_block")) {
            path = path.substring(0, path.length() - "_block".length());
        }
        if (path.startsWith("dead_")) {
            path = path.substring("dead_".length());
        }

        return id.getNamespace() + ":" + path;
    }

    private List<Block> placementPool(Block sourceBlock) {
        if (!this.config.randomizePlacedBlocksWithinTypeFamily) {
            return this.candidates;
        }

        // Falls back to the full candidate list when the placed block's family has no candidates,
        // for example because all of its members were filtered out.
        return this.candidatesByTypeFamily.getOrDefault(typeFamily(sourceBlock), this.candidates);
    }

    /**
     * Deterministic in its three inputs, but the index also depends on pool.size(), so any config
     * change that alters the pool reshuffles every mapping.
     */
    private Block mappedBlock(long modeSeed, Block sourceBlock, List<Block> pool) {
        long seed = modeSeed ^ stableSeed(sourceBlock);
        // mix can return a negative int, and floorMod keeps the index in range where % would not:
        // floorMod(-7, 5) is 3, while -7 % 5 is -2.
        int index = Math.floorMod(mix(seed), pool.size());
        return pool.get(index);
    }

    /**
     * The first matching test wins, so the order below settles overlaps: "redstone_lamp" and
     * "redstone_ore" become REDSTONE, "cactus" becomes PLANT, "sweet_berry_bush" becomes CROP,
     * "magma_block" becomes HAZARD rather than NETHER, and "end_rod" and candles become LIGHTING.
     * Anything unmatched is BUILDING.
     */
    private static BlockTypeFamily typeFamily(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        if (id == null) {
            return BlockTypeFamily.BUILDING;
        }

        String path = id.getPath();
        if (isRedstone(path)) {
            return BlockTypeFamily.REDSTONE;
        }
        if (isPoi(path)) {
            return BlockTypeFamily.POI;
        }
        if (isStorage(path)) {
            return BlockTypeFamily.STORAGE;
        }
        if (isRail(path)) {
            return BlockTypeFamily.RAIL;
        }
        if (isLighting(path)) {
            return BlockTypeFamily.LIGHTING;
        }
        if (isWood(path)) {
            return BlockTypeFamily.WOOD;
        }
        if (isLeaf(path)) {
            return BlockTypeFamily.LEAF;
        }
        if (isCrop(path)) {
            return BlockTypeFamily.CROP;
        }
        if (isVine(path)) {
            return BlockTypeFamily.VINE;
        }
        if (isPlant(path)) {
            return BlockTypeFamily.PLANT;
        }
        if (isCoralOrAquatic(path)) {
            return BlockTypeFamily.AQUATIC;
        }
        if (isOreOrResource(path)) {
            return BlockTypeFamily.RESOURCE;
        }
        if (isHazard(path)) {
            return BlockTypeFamily.HAZARD;
        }
        if (isNaturalGround(path)) {
            return BlockTypeFamily.NATURAL_GROUND;
        }
        if (isEnd(path)) {
            return BlockTypeFamily.END;
        }
        if (isNether(path)) {
            return BlockTypeFamily.NETHER;
        }
        if (isDecorative(path)) {
            return BlockTypeFamily.DECORATIVE;
        }

        return BlockTypeFamily.BUILDING;
    }

    /**
     * Needs both a known wood material in the path and an exact material-plus-suffix form, so
     * "oak_leaves" or "oak_sapling" fail here and reach the leaf or plant tests.
     */
    private static boolean isWood(String path) {
        String material = woodMaterial(path);
        return material != null && (
                path.equals(material + "_log")
                        || path.equals(material + "_wood")
                        || path.equals(material + "_stem")
                        || path.equals(material + "_hyphae")
                        || path.equals("stripped_" + material + "_log")
                        || path.equals("stripped_" + material + "_wood")
                        || path.equals("stripped_" + material + "_stem")
                        || path.equals("stripped_" + material + "_hyphae")
                        || path.equals(material + "_planks")
                        || path.equals(material + "_slab")
                        || path.equals(material + "_stairs")
                        || path.equals(material + "_fence")
                        || path.equals(material + "_fence_gate")
                        || path.equals(material + "_door")
                        || path.equals(material + "_trapdoor")
                        || path.equals(material + "_button")
                        || path.equals(material + "_pressure_plate")
                        || path.equals(material + "_sign")
                        || path.equals(material + "_wall_sign")
                        || path.equals(material + "_hanging_sign")
                        || path.equals(material + "_wall_hanging_sign")
                        || path.equals(material + "_shelf")
        );
    }

    private static String woodMaterial(String path) {
        // "dark_oak" and "pale_oak" come before "oak" because the match is by substring; with
        // "oak" first, "dark_oak_log" would yield "oak", and "oak_log" would not equal the path.
        for (String material : List.of("dark_oak", "pale_oak", "oak", "spruce", "birch", "jungle", "acacia", "mangrove", "cherry", "bamboo", "crimson", "warped")) {
            if (path.contains(material)) {
                return material;
            }
        }
        return null;
    }

    private static boolean isLeaf(String path) {
        return path.endsWith("_leaves") || path.equals("azalea_leaves") || path.equals("flowering_azalea_leaves");
    }

    /**
     * Reached only after the wood, leaf, crop and vine tests, so blocks such as "crimson_fungus"
     * or "bamboo", whose wood material has no matching suffix, land here.
     */
    private static boolean isPlant(String path) {
        return path.endsWith("_flower")
                || path.endsWith("_sapling")
                || path.endsWith("_mushroom")
                || path.endsWith("_roots")
                || path.endsWith("_sprouts")
                || path.equals("grass")
                || path.equals("fern")
                || path.equals("large_fern")
                || path.equals("short_grass")
                || path.equals("tall_grass")
                || path.equals("dead_bush")
                || path.equals("cactus")
                || path.equals("bamboo")
                || path.equals("bamboo_sapling")
                || path.equals("sugar_cane")
                || path.equals("pitcher_plant")
                || path.equals("torchflower")
                || path.equals("pink_petals")
                || path.equals("spore_blossom")
                || path.equals("nether_sprouts")
                || path.equals("crimson_fungus")
                || path.equals("warped_fungus");
    }

    private static boolean isVine(String path) {
        // Substring match, so every path containing "vine" is a vine, whatever its prefix or
        // suffix.
        return path.contains("vine")
                || path.equals("glow_lichen")
                || path.equals("hanging_roots");
    }

    private static boolean isCrop(String path) {
        return path.equals("wheat")
                || path.equals("carrots")
                || path.equals("potatoes")
                || path.equals("beetroots")
                || path.equals("melon_stem")
                || path.equals("pumpkin_stem")
                || path.equals("attached_melon_stem")
                || path.equals("attached_pumpkin_stem")
                || path.equals("sweet_berry_bush")
                || path.equals("cocoa")
                || path.equals("nether_wart");
    }

    /**
     * The suffix and substring tests also catch prefixed variants, for example damaged anvils or
     * filled cauldrons.
     */
    private static boolean isPoi(String path) {
        return path.equals("crafting_table")
                || path.equals("furnace")
                || path.equals("blast_furnace")
                || path.equals("smoker")
                || path.endsWith("anvil")
                || path.equals("grindstone")
                || path.equals("smithing_table")
                || path.equals("cartography_table")
                || path.equals("loom")
                || path.equals("stonecutter")
                || path.equals("composter")
                || path.equals("fletching_table")
                || path.equals("brewing_stand")
                || path.equals("enchanting_table")
                || path.contains("cauldron")
                || path.equals("lectern");
    }

    private static boolean isStorage(String path) {
        // endsWith("chest") covers any prefixed chest, and the shulker box suffix covers the
        // colored boxes.
        return path.endsWith("chest")
                || path.equals("barrel")
                || path.endsWith("shulker_box")
                || path.equals("decorated_pot")
                || path.equals("chiseled_bookshelf");
    }

    private static boolean isRedstone(String path) {
        // Checked first in typeFamily, so the "redstone" substring claims every redstone-named
        // block before the lighting or resource tests see it.
        return path.contains("redstone")
                || path.equals("repeater")
                || path.equals("comparator")
                || path.equals("observer")
                || path.equals("piston")
                || path.equals("sticky_piston")
                || path.equals("dispenser")
                || path.equals("dropper")
                || path.equals("hopper")
                || path.equals("lever")
                || path.equals("target")
                || path.equals("daylight_detector")
                || path.equals("tripwire_hook")
                || path.endsWith("_sensor");
    }

    private static boolean isLighting(String path) {
        // Runs before isDecorative and isEnd, so candles and "end_rod" end up here.
        return path.contains("torch")
                || path.contains("lantern")
                || path.contains("candle")
                || path.equals("glowstone")
                || path.equals("sea_lantern")
                || path.equals("shroomlight")
                || path.equals("jack_o_lantern")
                || path.equals("redstone_lamp")
                || path.equals("end_rod")
                || path.endsWith("froglight");
    }

    private static boolean isRail(String path) {
        // Any path ending in "rail", powered and detector variants included.
        return path.endsWith("rail");
    }

    private static boolean isCoralOrAquatic(String path) {
        return path.contains("coral")
                || path.equals("sea_pickle")
                || path.equals("kelp")
                || path.equals("kelp_plant")
                || path.equals("seagrass")
                || path.equals("tall_seagrass")
                || path.equals("sponge")
                || path.equals("wet_sponge");
    }

    private static boolean isOreOrResource(String path) {
        // Redstone-named ores and blocks never get this far, because isRedstone is tested earlier.
        return path.endsWith("_ore")
                || path.endsWith("_raw_ore")
                || path.startsWith("raw_")
                || path.equals("ancient_debris")
                || path.equals("coal_block")
                || path.equals("iron_block")
                || path.equals("copper_block")
                || path.equals("gold_block")
                || path.equals("redstone_block")
                || path.equals("lapis_block")
                || path.equals("diamond_block")
                || path.equals("emerald_block")
                || path.equals("netherite_block")
                || path.equals("quartz_block");
    }

    private static boolean isNaturalGround(String path) {
        // Exact names only; ground blocks such as "magma_block" or "soul_sand" are decided by the
        // hazard and Nether tests instead.
        return path.equals("dirt")
                || path.equals("grass_block")
                || path.equals("podzol")
                || path.equals("mycelium")
                || path.equals("sand")
                || path.equals("red_sand")
                || path.equals("gravel")
                || path.equals("clay")
                || path.equals("mud")
                || path.equals("snow")
                || path.equals("snow_block")
                || path.equals("ice")
                || path.equals("packed_ice")
                || path.equals("blue_ice")
                || path.equals("farmland")
                || path.equals("coarse_dirt")
                || path.equals("rooted_dirt")
                || path.equals("dirt_path");
    }

    private static boolean isNether(String path) {
        // Tested after the plant, hazard and ground tests, so only blocks left over by those reach
        // NETHER through these substrings.
        return path.contains("nether")
                || path.contains("nylium")
                || path.contains("blackstone")
                || path.equals("netherrack")
                || path.equals("soul_sand")
                || path.equals("soul_soil")
                || path.equals("basalt")
                || path.equals("smooth_basalt")
                || path.equals("magma_block");
    }

    private static boolean isEnd(String path) {
        // "end_rod" is claimed by isLighting before this test is reached.
        return path.contains("end_stone")
                || path.contains("purpur")
                || path.contains("chorus")
                || path.equals("end_rod");
    }

    private static boolean isHazard(String path) {
        // Tested before ground and Nether, which is why "magma_block" is a hazard here; "cactus"
        // and "sweet_berry_bush" were already claimed by earlier tests.
        return path.equals("bedrock")
                || path.equals("lava")
                || path.equals("water")
                || path.equals("tnt")
                || path.equals("magma_block")
                || path.equals("cactus")
                || path.equals("sweet_berry_bush")
                || path.equals("pointed_dripstone")
                || path.equals("powder_snow")
                || path.equals("cobweb")
                || path.equals("campfire")
                || path.equals("soul_campfire");
    }

    private static boolean isDecorative(String path) {
        // Last test before the BUILDING fallback, so only blocks no earlier family claimed are
        // decorative.
        return path.endsWith("_carpet")
                || path.endsWith("_banner")
                || path.endsWith("_bed")
                || path.endsWith("_head")
                || path.endsWith("_skull")
                || path.equals("flower_pot")
                || path.endsWith("_flower_pot")
                || path.contains("candle");
    }

    /**
     * BUILDING doubles as the fallback for unmatched paths and for blocks with no registry id.
     */
    private enum BlockTypeFamily {
        BUILDING,
        NATURAL_GROUND,
        RESOURCE,
        WOOD,
        PLANT,
        VINE,
        LEAF,
        CROP,
        POI,
        STORAGE,
        REDSTONE,
        LIGHTING,
        RAIL,
        DECORATIVE,
        AQUATIC,
        NETHER,
        END,
        HAZARD
    }

    private static long stableSeed(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        // String.hashCode is fixed by the Java specification, so the value is the same across
        // runs; the int is sign-extended to long. A block without an id contributes 0.
        return id == null ? 0L : id.toString().hashCode();
    }

    private static long worldSeed(ServerLevel level) {
        // Shared by every deterministic mode, so two worlds with different seeds get different
        // mappings.
        return level.getSeed();
    }

    private static long playerSeed(Player player) {
        // Folds the UUID's two halves into one long; a null player gives 0.
        return player == null ? 0L : (player.getUUID().getMostSignificantBits() ^ player.getUUID().getLeastSignificantBits());
    }

    private static long chunkSeed(ChunkPos pos) {
        // x fills the high 32 bits and z the low 32; the mask stops a negative z from
        // sign-extending over x. For x = 1, z = -1 the result is 0x1_FFFF_FFFF, whereas unmasked
        // it would be the bitwise NOT of 1L << 32.
        return ((long) pos.x() << 32) ^ (pos.z() & 0xFFFFFFFFL);
    }

    // Scrambles the seed bits so similar seeds map to unrelated indices.
    private static int mix(long value) {
        // Each shift-xor folds high bits into low ones and each multiply spreads them back up; the
        // final cast keeps only the low 32 bits, which may be negative.
        value ^= value >>> 33;
        value *= 0xff51afd7ed558ccdL;
        value ^= value >>> 33;
        value *= 0xc4ceb9fe1a85ec53L;
        value ^= value >>> 33;
        return (int) value;
    }
}

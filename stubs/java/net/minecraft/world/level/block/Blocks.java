// Stand-in of Minecraft's Blocks: a few blocks of each kind that the mod sorts, filters and names, registered in this
// order with their item forms, block entities, falling and waterlogged defaults as in the game.
package net.minecraft.world.level.block;

import static net.minecraft.world.level.block.Block.ITEM;
import static net.minecraft.world.level.block.Block.SOLID;
import static net.minecraft.world.level.block.Block.WATERLOGGABLE;
import static net.minecraft.world.level.block.Block.WATERLOGGED;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Registers only a small subset of Minecraft's blocks, so registry contents and order differ from
 * the game's full list.
 */
public final class Blocks {
    public static final Block AIR = register("air", new Block(Block.AIR));
    public static final Block STONE = register("stone", new Block(SOLID | ITEM));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(SOLID | ITEM));
    public static final Block DIRT = register("dirt", new Block(SOLID | ITEM));

    static {
        registerAll("cobblestone stone_bricks bricks coarse_dirt oak_planks oak_log dark_oak_log", () -> new Block(SOLID | ITEM));
        registerAll("oak_slab", () -> new Block(SOLID | ITEM | WATERLOGGABLE));
        registerAll("sand gravel", FallingBlock::new);
    }

    public static final Block BEDROCK = register("bedrock", new Block(SOLID | ITEM));
    public static final Block DIAMOND_ORE = register("diamond_ore", new Block(SOLID | ITEM));
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", new Block(SOLID | ITEM));

    static {
        registerAll("iron_ore iron_block oak_leaves birch_leaves", () -> new Block(SOLID | ITEM));
        registerAll("oak_sapling brown_mushroom sugar_cane vine glow_lichen wheat", () -> new Block(ITEM));
        registerAll("cactus", () -> new Block(SOLID | ITEM));
        registerAll("attached_melon_stem", () -> new Block(0));
    }

    public static final Block CRAFTING_TABLE = register("crafting_table", new Block(SOLID | ITEM));
    public static final Block FURNACE = register("furnace", new BaseEntityBlock(SOLID | ITEM));
    public static final Block BLAST_FURNACE = register("blast_furnace", new BaseEntityBlock(SOLID | ITEM));
    public static final Block SMOKER = register("smoker", new BaseEntityBlock(SOLID | ITEM));

    static {
        registerAll("anvil", FallingBlock::new);
        registerAll("grindstone composter", () -> new Block(SOLID | ITEM));
        registerAll("chest", () -> new BaseEntityBlock(SOLID | ITEM | WATERLOGGABLE));
        registerAll("barrel hopper", () -> new BaseEntityBlock(SOLID | ITEM));
        registerAll("redstone_block", () -> new Block(SOLID | ITEM));
        registerAll("lever redstone_torch torch", () -> new Block(ITEM));
        registerAll("redstone_wall_torch wall_torch", () -> new Block(0));
        registerAll("rail powered_rail", () -> new Block(ITEM | WATERLOGGABLE));
        registerAll("glowstone", () -> new Block(SOLID | ITEM));
        registerAll("lantern", () -> new Block(SOLID | ITEM | WATERLOGGABLE));
        registerAll("end_rod", () -> new Block(SOLID | ITEM));
        registerAll("white_bed red_bed", BedBlock::new);
        registerAll("white_carpet flower_pot", () -> new Block(SOLID | ITEM));
        registerAll("tube_coral_block dead_tube_coral_block sponge", () -> new Block(SOLID | ITEM));
        registerAll("tube_coral tube_coral_fan sea_pickle", () -> new Block(ITEM | WATERLOGGED));
        registerAll("tube_coral_wall_fan", () -> new Block(WATERLOGGED));
        // Without a waterlogged flag, its fluid state comes out empty here, whereas Minecraft's
        // kelp plant always reports water.
        registerAll("kelp_plant", () -> new Block(0));
        registerAll("tnt magma_block", () -> new Block(SOLID | ITEM));
        registerAll("cobweb", () -> new Block(ITEM));
    }

    public static final Block CAMPFIRE = register("campfire", new BaseEntityBlock(SOLID | ITEM | WATERLOGGABLE));
    public static final Block SOUL_CAMPFIRE = register("soul_campfire", new BaseEntityBlock(SOLID | ITEM | WATERLOGGABLE));
    public static final Block OBSIDIAN = register("obsidian", new Block(SOLID | ITEM));
    public static final Block DIAMOND_BLOCK = register("diamond_block", new Block(SOLID | ITEM));

    static {
        registerAll("netherrack nether_bricks soul_sand end_stone purpur_block barrier", () -> new Block(SOLID | ITEM));
        registerAll("cave_air", () -> new Block(Block.AIR));
        registerAll("fire", () -> new Block(0));
    }

    private Blocks() {
    }

    /**
     * Loads this class, so that the registry holds every block before anyone reads it.
     */
    public static void bootstrap() {
    }

    private static Block register(String path, Block block) {
        return BuiltInRegistries.BLOCK.register(Identifier.fromNamespaceAndPath("minecraft", path), block);
    }

    private static void registerAll(String paths, Supplier<Block> factory) {
        for (String path : paths.split(" ")) {
            register(path, factory.get());
        }
    }
}

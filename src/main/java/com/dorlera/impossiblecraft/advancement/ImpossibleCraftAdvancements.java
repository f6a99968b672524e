/*
 * Awards the mod's advancements on the server when a randomized block is placed or dropped. Every
 * placement grants the root advancement. The placed block is then tested against several groups:
 * crafting table, cooking blocks, any bed, obsidian, diamond ore and block, and bedrock. Each
 * matching group grants its own advancement. All grants go through one helper, which looks the
 * advancement up by path in the mod's namespace and awards a single criterion.
 */
package com.dorlera.impossiblecraft.advancement;

import com.dorlera.impossiblecraft.ImpossibleCraft;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class ImpossibleCraftAdvancements {
    private static final String CRITERION = "placed";

    private ImpossibleCraftAdvancements() {
    }

    public static void onRandomizedBlockPlaced(
            ServerLevel level,
            ServerPlayer player,
            BlockState originalState,
            BlockState randomizedState
    ) {
        // Root is granted on every call, before any specific advancement, whichever block came
        // out.
        grant(level, player, "root");

        // Only the randomized result is checked; originalState plays no part in choosing
        // advancements.
        Block block = randomizedState.getBlock();
        if (block == Blocks.CRAFTING_TABLE) {
            grant(level, player, "omg_crafting_table");
        }
        if (block == Blocks.FURNACE || block == Blocks.BLAST_FURNACE || block == Blocks.SMOKER
                || block == Blocks.CAMPFIRE || block == Blocks.SOUL_CAMPFIRE) {
            grant(level, player, "finally_cook");
        }
        if (block instanceof BedBlock) {
            grant(level, player, "bed_stayed_bed");
        }
        if (block == Blocks.OBSIDIAN) {
            grant(level, player, "wait_obsidian");
        }
        if (block == Blocks.DIAMOND_ORE || block == Blocks.DEEPSLATE_DIAMOND_ORE || block == Blocks.DIAMOND_BLOCK) {
            grant(level, player, "diamonds");
        }
        if (block == Blocks.BEDROCK) {
            grant(level, player, "not_punching_that_one");
        }
    }

    public static void onRandomizedBlockDropped(ServerLevel level, ServerPlayer player, ItemStack drop) {
        // Only a bedrock drop counts, and the size of the stack does not matter.
        if (drop.is(Blocks.BEDROCK.asItem())) {
            grant(level, player, "holding_bedrock");
        }
    }

    /**
     * If no advancement is loaded under the path, the lookup gives null and nothing is awarded.
     * Every grant uses the same criterion name, "placed".
     */
    private static void grant(ServerLevel level, ServerPlayer player, String path) {
        AdvancementHolder advancement = level.getServer().getAdvancements()
                .get(Identifier.fromNamespaceAndPath(ImpossibleCraft.MOD_ID, path));
        if (advancement != null) {
            player.getAdvancements().award(advancement, CRITERION);
        }
    }
}

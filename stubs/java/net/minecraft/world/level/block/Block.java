// Stand-in of Minecraft's Block: a few flags in place of its behaviour properties, its item form and its drops.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final int SOLID = 1;
    public static final int ITEM = 2;
    public static final int WATERLOGGABLE = 4;
    public static final int WATERLOGGED = 8;
    public static final int AIR = 16;

    private final BlockState defaultState;
    private final Item item;

    public Block(int flags) {
        Boolean waterlogged = (flags & (WATERLOGGABLE | WATERLOGGED)) == 0 ? null : (flags & WATERLOGGED) != 0;
        this.defaultState = new BlockState(this, (flags & AIR) != 0, (flags & SOLID) != 0, waterlogged);
        this.item = (flags & ITEM) != 0 ? new BlockItem(this) : Item.AIR;
    }

    public BlockState defaultBlockState() {
        return this.defaultState;
    }

    public Item asItem() {
        return this.item;
    }

    public Component getName() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        return Component.translatable("block." + id.getNamespace() + "." + id.getPath());
    }

    /**
     * What a mined block drops: its own item, where it has one.
     */
    public static void dropResources(BlockState state, Level level, BlockPos pos, Player player) {
        // Drops only the block's own item, ignoring loot tables, tools and the player, unlike
        // Minecraft.
        ItemStack own = new ItemStack(state.getBlock());
        if (!own.isEmpty()) {
            popResource(level, pos, own);
        }
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        // Prints the drop instead of spawning an item entity in the level as Minecraft does.
        System.out.println("dropped " + stack + " at " + pos);
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.BLOCK.getKey(this));
    }
}

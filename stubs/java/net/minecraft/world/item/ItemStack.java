// Stand-in of Minecraft's ItemStack: one item.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Item.AIR);

    /**
     * Every stack holds exactly one item in this stub, while the game's stacks carry a count.
     */
    private final Item item;

    public ItemStack(Block block) {
        this(block.asItem());
    }

    private ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return this.item == Item.AIR;
    }

    public boolean is(Item other) {
        return this.item == other;
    }

    @Override
    public String toString() {
        return isEmpty() ? "nothing" : "1 " + this.item;
    }
}

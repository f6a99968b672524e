// Stand-in of Minecraft's Item; AIR is what a block with no item form gives.
package net.minecraft.world.item;

public class Item {
    public static final Item AIR = new Item();
}

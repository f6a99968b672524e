// Stand-in of Minecraft's EntityBlock: a block that holds a block entity.
package net.minecraft.world.level.block;

public interface EntityBlock {
}

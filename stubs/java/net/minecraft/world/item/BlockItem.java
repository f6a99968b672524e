// Stand-in of Minecraft's BlockItem: placing it sets the state that getPlacementState gives.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block) {
        this.block = block;
    }

    /**
     * This stub places the block without the game's checks that the spot can be replaced and the
     * state can stand there.
     */
    public boolean place(BlockPlaceContext context) {
        BlockState state = getPlacementState(context);
        return state != null && context.getLevel().setBlock(context.getClickedPos(), state, 11);
    }

    protected BlockState getPlacementState(BlockPlaceContext context) {
        return this.block.defaultBlockState();
    }

    @Override
    public String toString() {
        return this.block.toString();
    }
}

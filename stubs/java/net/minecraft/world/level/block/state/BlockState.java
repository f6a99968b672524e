// Stand-in of Minecraft's BlockState: a block's default state, whose only property is WATERLOGGED.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
    private final Block block;
    private final boolean air;
    private final boolean solid;
    private final Boolean waterlogged;

    public BlockState(Block block, boolean air, boolean solid, Boolean waterlogged) {
        this.block = block;
        this.air = air;
        this.solid = solid;
        this.waterlogged = waterlogged;
    }

    public Block getBlock() {
        return this.block;
    }

    public boolean isAir() {
        return this.air;
    }

    public boolean blocksMotion() {
        return this.solid;
    }

    public FluidState getFluidState() {
        // Reports only whether a fluid is present, not which fluid or its level, unlike
        // Minecraft's FluidState.
        return new FluidState(!Boolean.TRUE.equals(this.waterlogged));
    }

    public boolean hasProperty(Property<?> property) {
        return property == BlockStateProperties.WATERLOGGED && this.waterlogged != null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        if (!hasProperty(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.block);
        }
        return (T) this.waterlogged;
    }

    public record FluidState(boolean isEmpty) {
    }
}

// Stand-in of Minecraft's BlockStateProperties, with the one property the mod reads.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final Property<Boolean> WATERLOGGED = new Property<>("waterlogged");

    private BlockStateProperties() {
    }
}

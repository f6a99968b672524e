// Stand-in of Minecraft's BlockHitResult; a miss still names the block position the ray ended at, as in the game.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public final class BlockHitResult extends HitResult {
    private final BlockPos pos;

    public BlockHitResult(Type type, BlockPos pos) {
        super(type);
        this.pos = pos;
    }

    public BlockPos getBlockPos() {
        return this.pos;
    }
}

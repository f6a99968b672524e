// Stand-in of Minecraft's BlockPos and its mutable form.
package net.minecraft.core;

import java.util.Objects;

public class BlockPos {
    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    public BlockPos below() {
        return new BlockPos(this.x, this.y - 1, this.z);
    }

    public BlockPos above() {
        return new BlockPos(this.x, this.y + 1, this.z);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos pos && pos.x == this.x && pos.y == this.y && pos.z == this.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.x, this.y, this.z);
    }

    @Override
    public String toString() {
        // This prints "1 2 3", where the game's BlockPos prints BlockPos{x=1, y=2, z=3}.
        return this.x + " " + this.y + " " + this.z;
    }

    public static final class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos set(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}

// Stand-in of Minecraft's HitResult: what the crosshair points at.
package net.minecraft.world.phys;

public abstract class HitResult {
    private final Type type;

    protected HitResult(Type type) {
        this.type = type;
    }

    public Type getType() {
        return this.type;
    }

    public enum Type {
        MISS,
        BLOCK
    }
}

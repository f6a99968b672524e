// Stand-in of Minecraft's FallingBlock: sand, gravel, anvils.
package net.minecraft.world.level.block;

public class FallingBlock extends Block {
    public FallingBlock() {
        super(SOLID | ITEM);
    }
}

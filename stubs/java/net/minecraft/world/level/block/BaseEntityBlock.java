// Stand-in of Minecraft's BaseEntityBlock: a plain block with a block entity.
package net.minecraft.world.level.block;

public class BaseEntityBlock extends Block implements EntityBlock {
    public BaseEntityBlock(int flags) {
        super(flags);
    }
}

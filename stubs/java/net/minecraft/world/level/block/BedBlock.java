// Stand-in of Minecraft's BedBlock, the class every bed colour shares.
package net.minecraft.world.level.block;

public class BedBlock extends BaseEntityBlock {
    public BedBlock() {
        super(SOLID | ITEM);
    }
}

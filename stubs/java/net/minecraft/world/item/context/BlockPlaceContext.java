// Stand-in of Minecraft's BlockPlaceContext: who places a block item where.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Level getLevel, Player getPlayer, BlockPos getClickedPos) {
}

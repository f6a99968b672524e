package com.dorlera.impossiblecraft.mixin;

import com.dorlera.impossiblecraft.ImpossibleCraft;
import com.dorlera.impossiblecraft.advancement.ImpossibleCraftAdvancements;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Block.class)
public abstract class BlockMixin {
	/**
	 * Runs before a mined block drops anything, so a random block item can take the place of its own drops.
	 */
	@Inject(method = "dropResources", at = @At("HEAD"), cancellable = true)
	private static void impossiblecraft$randomizeDrops(BlockState state, Level level, BlockPos pos, Player player, CallbackInfo ci) {
		// Only blocks a player mines on the server are replaced; an empty stack keeps the block's own drops.
		if (!(level instanceof ServerLevel serverLevel) || !(player instanceof ServerPlayer serverPlayer)) {
			return;
		}

		ItemStack drop = ImpossibleCraft.placementRandomizer().randomDrop();
		if (drop.isEmpty()) {
			return;
		}
		// Drop the random item and report it before cancelling, so the advancement hook sees the
		// stack that was actually dropped.
		Block.popResource(level, pos, drop);
		ImpossibleCraftAdvancements.onRandomizedBlockDropped(serverLevel, serverPlayer, drop);
		// Cancelling skips the rest of dropResources, so the block's own drops never come along
		// with the random one.
		ci.cancel();
	}
}

/*
 * Hooks BlockItem's placement-state lookup so that, on the server only, the chosen state is passed
 * through the mod's placement randomizer and replaced with its result. A placing ServerPlayer is
 * also reported to the advancement hooks with both the original and the randomized state.
 */
package com.dorlera.impossiblecraft.mixin;

import com.dorlera.impossiblecraft.ImpossibleCraft;
import com.dorlera.impossiblecraft.advancement.ImpossibleCraftAdvancements;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockItem.class)
public abstract class BlockItemMixin {
	@Inject(method = "getPlacementState", at = @At("RETURN"), cancellable = true)
	private void impossiblecraft$randomizePlacementState(BlockPlaceContext context, CallbackInfoReturnable<BlockState> cir) {
		BlockState state = cir.getReturnValue();
		// A null state means nothing will be placed; client-side levels are left alone so only the
		// server randomizes.
		if (state == null || !(context.getLevel() instanceof ServerLevel level)) {
			return;
		}

		BlockState randomized = ImpossibleCraft.placementRandomizer().randomize(level, context.getClickedPos(), context.getPlayer(), state);
		// The context's player may be absent or not a ServerPlayer, in which case no advancement
		// check runs.
		if (context.getPlayer() instanceof ServerPlayer player) {
			ImpossibleCraftAdvancements.onRandomizedBlockPlaced(level, player, state, randomized);
		}
		cir.setReturnValue(randomized);
	}
}

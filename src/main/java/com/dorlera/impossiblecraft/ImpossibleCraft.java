/*
 * Fabric entry point that loads the configuration once at startup, builds the shared placement
 * randomizer from it and passes the same config to the chunk eraser's registration. The static
 * accessors expose these objects to the rest of the mod and return null until onInitialize has
 * run.
 */
package com.dorlera.impossiblecraft;

import com.dorlera.impossiblecraft.config.ImpossibleCraftConfig;
import com.dorlera.impossiblecraft.world.ChunkEraser;
import com.dorlera.impossiblecraft.world.PlacementRandomizer;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ImpossibleCraft implements ModInitializer {
    public static final String MOD_ID = "impossiblecraft";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static ImpossibleCraftConfig config;
    private static PlacementRandomizer placementRandomizer;

    @Override
    public void onInitialize() {
        // The config is loaded first because both the randomizer and the eraser registration are
        // given this same instance.
        config = ImpossibleCraftConfig.load();
        placementRandomizer = new PlacementRandomizer(config);
        ChunkEraser.register(config);
        LOGGER.info("ImpossibleCraft loaded with randomization mode '{}'.", config.randomizationMode);
    }

    public static ImpossibleCraftConfig config() {
        return config;
    }

    public static PlacementRandomizer placementRandomizer() {
        return placementRandomizer;
    }
}

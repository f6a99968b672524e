/*
 * Classifies client screens for the menu backdrop logic. usesTitleBackdrop matches world
 * selection, creation and editing, game-rule and experiment screens, flat and buffet world
 * customisation, world optimisation and file-fixing progress, and generic confirm, message,
 * waiting and progress screens. It also matches the multiplayer server list, the options screen
 * and any options sub-screen, and the Realms main screen. usesLoadingBackdrop matches only the
 * level loading screen. Both are plain instanceof checks, so subclasses of any listed type match
 * as well.
 */
package com.dorlera.impossiblecraft.client;

import com.mojang.realmsclient.RealmsMainScreen;

import net.minecraft.client.gui.screens.BackupConfirmScreen;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.CreateBuffetWorldScreen;
import net.minecraft.client.gui.screens.CreateFlatWorldScreen;
import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.GenericWaitingScreen;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.PresetFlatWorldScreen;
import net.minecraft.client.gui.screens.ProgressScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.worldselection.AbstractGameRulesScreen;
import net.minecraft.client.gui.screens.worldselection.ConfirmExperimentalFeaturesScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.EditWorldScreen;
import net.minecraft.client.gui.screens.worldselection.ExperimentsScreen;
import net.minecraft.client.gui.screens.worldselection.FileFixerProgressScreen;
import net.minecraft.client.gui.screens.worldselection.OptimizeWorldScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationGameRulesScreen;

final class ImpossibleCraftTitleMenus {
    private ImpossibleCraftTitleMenus() {
    }

    static boolean usesTitleBackdrop(Screen screen) {
        // Order does not matter because any single match returns true. The caller only uses this
        // result when no world is loaded, so confirm, message or options screens opened in-game
        // keep their normal look.
        return screen instanceof SelectWorldScreen
                || screen instanceof CreateWorldScreen
                || screen instanceof EditWorldScreen
                || screen instanceof AbstractGameRulesScreen
                || screen instanceof WorldCreationGameRulesScreen
                || screen instanceof ExperimentsScreen
                || screen instanceof ConfirmExperimentalFeaturesScreen
                || screen instanceof CreateFlatWorldScreen
                || screen instanceof CreateBuffetWorldScreen
                || screen instanceof PresetFlatWorldScreen
                || screen instanceof FileFixerProgressScreen
                || screen instanceof OptimizeWorldScreen
                || screen instanceof ConfirmScreen
                || screen instanceof BackupConfirmScreen
                || screen instanceof GenericMessageScreen
                || screen instanceof GenericWaitingScreen
                || screen instanceof ProgressScreen
                || screen instanceof JoinMultiplayerScreen
                || screen instanceof OptionsScreen
                || screen instanceof OptionsSubScreen
                || screen instanceof RealmsMainScreen;
    }

    static boolean usesLoadingBackdrop(Screen screen) {
        // Kept separate because the caller applies it even while a world is loaded, and passes it
        // on to choose the darker flat overlay.
        return screen instanceof LevelLoadingScreen;
    }
}

// Stand-in of Minecraft's Realms screen; the stand-in reaches no Realms service.
package com.mojang.realmsclient;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class RealmsMainScreen extends Screen {
    /**
     * lastScreen is ignored; the game's screen returns to it.
     */
    public RealmsMainScreen(Screen lastScreen) {
        super(Component.translatable("mco.title"));
    }
}

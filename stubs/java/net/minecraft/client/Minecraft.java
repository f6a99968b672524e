// Stand-in of Minecraft's client: a fixed GUI size, the open screen, and the world and player once one is joined.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    public static final int GUI_WIDTH = 640;
    public static final int GUI_HEIGHT = 360;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final Options options = new Options();
    public final GameRenderer gameRenderer = new GameRenderer();
    public Level level;
    public Player player;
    public HitResult hitResult;
    public Screen screen;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private boolean running = true;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        this.tasks.add(task);
    }

    /**
     * With no world, closing a screen shows the title screen, as in the game.
     */
    public void setScreenAndShow(Screen screen) {
        if (screen == null && this.level == null) {
            screen = new TitleScreen();
        }
        this.screen = screen;
        if (screen != null) {
            ScreenEvents.clear(screen);
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
            for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners()) {
                listener.afterInit(this, screen, GUI_WIDTH, GUI_HEIGHT);
            }
        }
    }

    public void stop() {
        this.running = false;
    }
}

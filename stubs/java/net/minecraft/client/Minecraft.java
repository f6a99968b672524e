// Stand-in of Minecraft's client: a fixed GUI size, the open screen, and the world and player once one is joined. main
// opens the title screen, then reads commands from standard input, one a line, running the tasks given to execute()
// before each: screen, click X Y, key enter|escape|tab, open NAME, world, pos X Y Z, look X Y Z|none, frame FILE, quit.
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Minecraft {
    /**
     * The GUI size is fixed here, while the game's follows the window size and the GUI scale.
     */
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
    private int mouseX = -1;
    private int mouseY = -1;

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

    /**
     * The game's client starts from net.minecraft.client.main.Main with a window and a render
     * loop; this main has neither and runs one command from standard input for each pass.
     */
    public static void main(String[] args) throws IOException {
        INSTANCE.setScreenAndShow(new TitleScreen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (INSTANCE.running) {
            for (Runnable task; (task = INSTANCE.tasks.poll()) != null; ) {
                task.run();
            }
            String line = in.readLine();
            if (line == null) {
                break;
            }
            try {
                INSTANCE.run(line.trim().split("\\s+"));
            } catch (RuntimeException | ReflectiveOperationException exception) {
                System.out.println("error: " + exception);
            }
        }
        System.out.println("stopped");
    }

    private void run(String[] words) throws IOException, ReflectiveOperationException {
        switch (words[0]) {
            case "screen" -> {
                System.out.println(this.screen == null ? "no screen" : this.screen.getClass().getSimpleName());
                for (AbstractWidget widget : this.screen == null ? List.<AbstractWidget>of() : this.screen.children()) {
                    System.out.println("  \"" + widget.getMessage().getString() + "\" at " + widget.getX() + " " + widget.getY() + " size "
                        + widget.getWidth() + " " + widget.getHeight() + (widget.active ? "" : " inactive"));
                }
            }
            case "click" -> {
                this.mouseX = Integer.parseInt(words[1]);
                this.mouseY = Integer.parseInt(words[2]);
                System.out.println("clicked " + this.mouseX + " " + this.mouseY);
                this.screen.mouseClicked(new MouseButtonEvent(this.mouseX, this.mouseY, 0));
            }
            case "key" -> this.screen.keyPressed(new KeyEvent(Map.of("enter", KeyEvent.ENTER, "escape", KeyEvent.ESCAPE, "tab", KeyEvent.TAB).get(words[1])));
            case "open" -> setScreenAndShow(newScreen(words[1]));
            case "world" -> {
                this.level = new Level();
                this.player = new Player("Player");
                move(8.5D, -60.0D, 8.5D);
                this.hitResult = new BlockHitResult(HitResult.Type.MISS, this.player.blockPosition());
                setScreenAndShow(null);
            }
            case "pos" -> move(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "look" -> this.hitResult = words[1].equals("none")
                ? new BlockHitResult(HitResult.Type.MISS, this.player.blockPosition())
                : new BlockHitResult(HitResult.Type.BLOCK, new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
            case "frame" -> frame(Path.of(words[1]));
            case "quit" -> stop();
            default -> System.out.println("unknown command: " + String.join(" ", words));
        }
    }

    private void move(double x, double y, double z) {
        this.player.setPos(x, y, z);
        this.level.loadAround(this.player.blockPosition());
        System.out.println("player at " + this.player.blockPosition());
    }

    /**
     * A screen by its class name, made with the open screen as the one it goes back to.
     */
    private Screen newScreen(String name) throws ReflectiveOperationException {
        for (String pkg : List.of("net.minecraft.client.gui.screens.", "net.minecraft.client.gui.screens.options.",
                "net.minecraft.client.gui.screens.worldselection.", "net.minecraft.client.gui.screens.multiplayer.", "com.mojang.realmsclient.")) {
            try {
                Constructor<?> constructor = Class.forName(pkg + name).getConstructors()[0];
                return (Screen) constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                    .map(type -> type == Screen.class ? this.screen : type == Options.class ? this.options : type == Minecraft.class ? this : Boolean.FALSE)
                    .toArray());
            } catch (ClassNotFoundException ignored) {
                // Not in this package.
            }
        }
        throw new ClassNotFoundException(name);
    }

    /**
     * Draws a frame: the world's level-render events and the HUD once a world is joined, then the open screen. The GUI
     * goes to the file as a PNG, with a line printed for each text and texture; the world's custom geometry is printed
     * as its line count and extent in world coordinates.
     */
    private void frame(Path file) throws IOException {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT);
        // The terrain and entities are not drawn here, only a flat sky colour, and the geometry
        // from the AFTER_TRANSLUCENT_TERRAIN listeners is recorded as numbers, not drawn; the game
        // renders the world itself.
        if (this.level != null) {
            graphics.fill(0, 0, GUI_WIDTH, GUI_HEIGHT, 0xFF78A7FF);
            Vec3 camera = this.gameRenderer.mainCamera().position();
            List<double[]> vertices = new ArrayList<>();
            VertexConsumer recorder = new VertexConsumer() {
                @Override
                public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
                    // Each vertex is offset by the camera position, so the extent printed below is
                    // in world coordinates; with the camera at (8.5, -58.4, 8.5), a vertex at
                    // (0.5, 1, 0.5) is recorded as (9, -57.4, 9).
                    vertices.add(new double[] {x + pose.x() + camera.x, y + pose.y() + camera.y, z + pose.z() + camera.z});
                    return this;
                }

                @Override
                public VertexConsumer setColor(int red, int green, int blue, int alpha) {
                    return this;
                }

                @Override
                public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
                    return this;
                }

                @Override
                public VertexConsumer setLineWidth(float width) {
                    return this;
                }
            };
            LevelRenderContext context = new LevelRenderContext(new PoseStack(), (poseStack, type, renderer) -> renderer.render(poseStack.last(), recorder));
            LevelRenderEvents.AFTER_TRANSLUCENT_TERRAIN.listeners().forEach(listener -> listener.afterTranslucentTerrain(context));
            // Half the vertex count is printed as the line count, which holds only while every
            // line sends exactly two vertices.
            StringBuilder extent = new StringBuilder("world: " + vertices.size() / 2 + " lines");
            for (int axis = 0; axis < 3; axis++) {
                int current = axis;
                extent.append(", ").append("xyz".charAt(axis)).append(' ')
                    .append(Math.round(vertices.stream().mapToDouble(vertex -> vertex[current]).min().orElse(0))).append("..")
                    .append(Math.round(vertices.stream().mapToDouble(vertex -> vertex[current]).max().orElse(0)));
            }
            System.out.println(extent);
            for (HudElement element : HudElementRegistry.elements()) {
                element.extractRenderState(graphics, 1.0F);
            }
        }
        if (this.screen != null) {
            Screen shown = this.screen;
            shown.extractBackground(graphics, this.mouseX, this.mouseY, 1.0F);
            ScreenEvents.afterBackground(shown).listeners().forEach(listener -> listener.afterExtract(shown, graphics, this.mouseX, this.mouseY, 1.0F));
            shown.extractRenderState(graphics, this.mouseX, this.mouseY, 1.0F);
            ScreenEvents.afterExtract(shown).listeners().forEach(listener -> listener.afterExtract(shown, graphics, this.mouseX, this.mouseY, 1.0F));
        }
        graphics.drawn().forEach(System.out::println);
        ImageIO.write(graphics.image(), "png", file.toFile());
        System.out.println("frame written to " + file);
    }
}

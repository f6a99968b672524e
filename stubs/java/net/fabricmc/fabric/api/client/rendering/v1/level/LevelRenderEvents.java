// Stand-in of Fabric API's LevelRenderEvents, fired by the client when it draws a frame of the world.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;

public final class LevelRenderEvents {
    public static final Event<AfterTranslucentTerrain> AFTER_TRANSLUCENT_TERRAIN = new Event<>();

    private LevelRenderEvents() {
    }

    public interface AfterTranslucentTerrain {
        void afterTranslucentTerrain(LevelRenderContext context);
    }
}

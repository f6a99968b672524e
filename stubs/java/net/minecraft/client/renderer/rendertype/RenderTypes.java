// Stand-in of Minecraft's RenderTypes: named render types.
package net.minecraft.client.renderer.rendertype;

public final class RenderTypes {
    private RenderTypes() {
    }

    public static RenderType linesTranslucent() {
        return new RenderType("lines_translucent");
    }

    public record RenderType(String name) {
    }
}

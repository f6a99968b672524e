// Stand-in of Minecraft's SharedConstants: the game's version, here the stand-in's.
package net.minecraft;

public final class SharedConstants {
    private SharedConstants() {
    }

    public static Version getCurrentVersion() {
        // A fixed name; the game reports its own version.
        return new Version("stand-in");
    }

    public record Version(String name) {
    }
}

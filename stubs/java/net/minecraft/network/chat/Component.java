// Stand-in of Minecraft's text Component. No language is loaded, so a translatable text shows its key, as the game does
// for a missing translation.
package net.minecraft.network.chat;

public record Component(String getString) {
    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key) {
        return new Component(key);
    }
}

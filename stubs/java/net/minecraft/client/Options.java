// Stand-in of Minecraft's Options: the game's settings, none of which the stand-in keeps.
package net.minecraft.client;

public class Options {
}

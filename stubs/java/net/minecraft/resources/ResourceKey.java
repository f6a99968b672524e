// Stand-in of Minecraft's ResourceKey: a typed registry key such as a dimension's.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
}

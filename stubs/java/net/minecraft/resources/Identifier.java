// Stand-in of Minecraft's Identifier: "namespace:path".
package net.minecraft.resources;

public record Identifier(String getNamespace, String getPath) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    /**
     * "stone" is read as "minecraft:stone".
     */
    public static Identifier parse(String id) {
        // There is no character check in this stub, unlike the game, which throws on an invalid
        // id.
        int colon = id.indexOf(':');
        return colon < 0 ? new Identifier("minecraft", id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return this.getNamespace + ":" + this.getPath;
    }
}

// Stand-in for the game (Minecraft 1.20.1): Identifier.
package net.minecraft;

public record class_2960(String namespace, String path) {
    /** "namespace:path"; without a namespace the id is minecraft's. */
    public class_2960(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

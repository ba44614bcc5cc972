// Stand-in for the game (Minecraft 1.20.1): RegistryKey, a registry's id and a value's id.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
    @Override
    public String toString() {
        return value.toString();
    }
}

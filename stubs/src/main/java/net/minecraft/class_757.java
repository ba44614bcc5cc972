// Stand-in for the game (Minecraft 1.20.1): GameRenderer; there are no shaders here.
package net.minecraft;

public class class_757 {
    public static Object method_34542() {
        return null;
    }
}

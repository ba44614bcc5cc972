// Stand-in for the game (Minecraft 1.20.1): MapColor, a constant only.
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_16020 = new class_3620();
}

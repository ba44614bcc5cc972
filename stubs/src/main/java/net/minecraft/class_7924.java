// Stand-in for the game (Minecraft 1.20.1): RegistryKeys.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_2378.keyOf("item");
    public static final class_5321<class_2378<class_1887>> field_41265 = class_2378.keyOf("enchantment");
}

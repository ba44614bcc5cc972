// Stand-in for the game (Minecraft 1.20.1): ItemGroups, the one vanilla group's key the mod names.
package net.minecraft;

public class class_7706 {
    public static final class_5321<class_1761> field_41062 = new class_5321<>(new class_2960("item_group"), new class_2960("ingredients"));
}

// Stand-in for the game (Minecraft 1.20.1): SoundEvents, the two the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15075 = new class_3414(new class_2960("entity.item.break"));
    public static final class_3414 field_15119 = new class_3414(new class_2960("block.enchantment_table.use"));
}

// Stand-in for the game (Minecraft 1.20.1): EnchantedBookItem.
package net.minecraft;

public class class_1772 extends class_1792 {
    public class_1772(class_1792.class_1793 settings) {
        super(settings);
    }

    public static class_2499 method_7806(class_1799 stack) {
        return stack.getNbt() == null ? new class_2499() : stack.getNbt().getList("StoredEnchantments");
    }
}

// Stand-in for the game (Minecraft 1.20.1): EnchantmentHelper. Enchantments live in the stack's NBT as
// {id, lvl} entries: "StoredEnchantments" on enchanted books, "Enchantments" on anything else.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1890 {
    private static String listKey(class_1799 stack) {
        return stack.method_31574(class_1802.field_8598) ? "StoredEnchantments" : "Enchantments";
    }

    private static class_2499 list(class_1799 stack, String key) {
        return stack.getNbt() == null ? new class_2499() : stack.getNbt().getList(key);
    }

    public static Map<class_1887, Integer> method_8222(class_1799 stack) {
        Map<class_1887, Integer> map = new LinkedHashMap<>();
        for (class_2520 element : list(stack, listKey(stack))) {
            class_1887 enchantment = class_7923.field_41176.get(new class_2960(((class_2487) element).getString("id")));
            if (enchantment != null) {
                map.put(enchantment, method_37424((class_2487) element));
            }
        }
        return map;
    }

    public static void method_8214(Map<class_1887, Integer> enchantments, class_1799 stack) {
        class_2499 list = new class_2499();
        enchantments.forEach((enchantment, level) -> {
            class_2487 entry = new class_2487();
            entry.putString("id", class_7923.field_41176.getId(enchantment).toString());
            entry.method_10569("lvl", level);
            list.add(entry);
        });
        // A book's stored list is replaced outright and removed when empty; the game merges each
        // entry into the book's stored enchantments and, on an empty map, removes only the
        // Enchantments key.
        if (list.isEmpty()) {
            if (stack.getNbt() != null) {
                stack.getNbt().remove(listKey(stack));
            }
        } else {
            stack.getOrCreateNbt().method_10566(listKey(stack), list);
        }
    }

    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        String id = String.valueOf(class_7923.field_41176.getId(enchantment));
        for (class_2520 element : list(stack, "Enchantments")) {
            if (((class_2487) element).getString("id").equals(id)) {
                return method_37424((class_2487) element);
            }
        }
        return 0;
    }

    public static int method_37424(class_2487 nbt) {
        return Math.max(0, Math.min(255, nbt.method_10550("lvl")));
    }
}

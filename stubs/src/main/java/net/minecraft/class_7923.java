// Stand-in for the game (Minecraft 1.20.1): Registries, with a small table of vanilla items and
// enchantments.
package net.minecraft;

import net.minecraft.class_1887.class_1888;

public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>("block");
    public static final class_2378<class_1792> field_41178 = new class_2378<>("item");
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>("block_entity_type");
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>("menu");
    public static final class_2378<class_1761> field_44687 = new class_2378<>("item_group");
    public static final class_2378<class_1887> field_41176 = new class_2378<>("enchantment");

    static {
        // Only these vanilla entries exist here. Tools and armour are plain items with their game
        // durability but no tool or armour behaviour. The block, block entity, menu and item group
        // registries start empty, unlike the game's filled ones.
        item("air", new class_1792(new class_1792.class_1793()));
        item("book", new class_1792(new class_1792.class_1793()));
        item("enchanted_book", new class_1772(new class_1792.class_1793().maxCount(1)));
        String[] tools = {"iron_sword", "diamond_sword", "iron_pickaxe", "diamond_pickaxe", "bow", "iron_chestplate",
                "diamond_helmet", "elytra"};
        int[] durability = {250, 1561, 250, 1561, 384, 240, 363, 432};
        for (int i = 0; i < tools.length; i++) {
            item(tools[i], new class_1792(new class_1792.class_1793().maxDamage(durability[i])));
        }
        enchantment("protection", class_1888.COMMON, 4);
        enchantment("sharpness", class_1888.COMMON, 5);
        enchantment("efficiency", class_1888.COMMON, 5);
        enchantment("smite", class_1888.UNCOMMON, 5);
        enchantment("unbreaking", class_1888.UNCOMMON, 3);
        enchantment("fortune", class_1888.RARE, 3);
        enchantment("looting", class_1888.RARE, 3);
        enchantment("mending", class_1888.RARE, 1);
        enchantment("silk_touch", class_1888.VERY_RARE, 1);
        enchantment("binding_curse", class_1888.VERY_RARE, 1);
        enchantment("vanishing_curse", class_1888.VERY_RARE, 1);
    }

    private static void item(String id, class_1792 item) {
        class_2378.method_10230(field_41178, new class_2960(id), item);
    }

    private static void enchantment(String id, class_1888 rarity, int maxLevel) {
        class_2378.method_10230(field_41176, new class_2960(id), new class_1887(rarity, maxLevel));
    }
}

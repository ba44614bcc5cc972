// Stand-in for the game (Minecraft 1.20.1): Items.
package net.minecraft;

public class class_1802 {
    /**
     * Read from the registry by id rather than registered here as in the game.
     */
    public static final class_1792 field_8162 = get("air");
    public static final class_1792 field_8529 = get("book");
    public static final class_1792 field_8598 = get("enchanted_book");

    private static class_1792 get(String id) {
        return class_7923.field_41178.get(new class_2960(id));
    }
}

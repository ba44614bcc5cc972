// Stand-in for the game (Minecraft 1.20.1): Enchantment, with its rarity and max level.
package net.minecraft;

public class class_1887 {
    private final class_1888 rarity;
    private final int maxLevel;

    public class_1887(class_1888 rarity, int maxLevel) {
        this.rarity = rarity;
        this.maxLevel = maxLevel;
    }

    public class_1888 method_8186() {
        return rarity;
    }

    /**
     * The max level comes from the constructor here, but the game's Enchantment returns 1 unless a
     * subclass overrides it.
     */
    public int getMaxLevel() {
        return maxLevel;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41176.getId(this));
    }

    public enum class_1888 {
        COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);

        private final int weight;

        class_1888(int weight) {
            this.weight = weight;
        }

        public int method_8197() {
            return weight;
        }
    }
}

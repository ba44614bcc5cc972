// Stand-in for the game (Minecraft 1.20.1): Item, with its settings (stack size, durability).
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final int maxDamage;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    @Override
    public String toString() {
        // This gives the full namespace:path id, but the game's Item gives only the path.
        return String.valueOf(class_7923.field_41178.getId(this));
    }

    public static class class_1793 {
        private int maxCount = 64;
        private int maxDamage;

        public class_1793 maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** A damageable item stacks to one. */
        public class_1793 maxDamage(int maxDamage) {
            this.maxDamage = maxDamage;
            return maxCount(1);
        }
    }
}

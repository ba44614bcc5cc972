// Stand-in for the game (Minecraft 1.20.1): Slot.
package net.minecraft;

public class class_1735 {
    public final class_1263 inventory;
    private final int index;

    /** Nothing is drawn here, so the position is not kept. */
    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
    }

    public class_1799 method_7677() {
        return inventory.method_5438(index);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public void method_7667(class_1657 player, class_1799 stack) {
        method_7668();
    }

    public void method_48931(class_1799 stack) {
        inventory.method_5447(index, stack);
    }

    public void method_7673(class_1799 stack) {
        method_48931(stack);
        method_7668();
    }

    public void method_7668() {
        inventory.method_5431();
    }

    public class_1799 method_7671(int amount) {
        return inventory.method_5434(index, amount);
    }

    /**
     * Fixed at 64, where the game's slot takes the cap from its inventory's max count per stack.
     */
    public int getMaxItemCount(class_1799 stack) {
        return Math.min(64, stack.getMaxCount());
    }
}

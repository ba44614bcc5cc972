// Stand-in for the game (Minecraft 1.20.1): Inventories, stacks saved as an "Items" list with their slots.
package net.minecraft;

public class class_1262 {
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).method_7960()) {
                class_2487 entry = stacks.get(i).toNbt();
                entry.method_10569("Slot", i);
                list.add(entry);
            }
        }
        nbt.method_10566("Items", list);
        return nbt;
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks) {
        for (class_2520 element : nbt.getList("Items")) {
            int slot = ((class_2487) element).method_10550("Slot");
            if (slot >= 0 && slot < stacks.size()) {
                stacks.set(slot, class_1799.fromNbt((class_2487) element));
            }
        }
    }
}

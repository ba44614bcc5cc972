// Stand-in for the game (Minecraft 1.20.1): PlayerInventory, its 36 main slots (0 to 8 the hotbar).
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public final class_2371<class_1799> main = class_2371.method_10213(36, class_1799.field_8037);

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    /** Puts the stack into the first empty slot; false if there is none. */
    public boolean insertStack(class_1799 stack) {
        // The game first merges into matching stacks and returns false for an empty stack, but
        // this stub only puts the whole stack in an empty slot.
        for (int i = 0; i < main.size(); i++) {
            if (main.get(i).method_7960()) {
                main.set(i, stack);
                return true;
            }
        }
        return false;
    }

    @Override
    public int method_5439() {
        // The size is 36 here, but the game also counts armor and offhand, giving 41.
        return main.size();
    }

    @Override
    public boolean method_5442() {
        return main.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return main.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return main.get(slot).method_7971(amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return main.set(slot, class_1799.field_8037);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        main.set(slot, stack);
    }

    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        main.replaceAll(stack -> class_1799.field_8037);
    }
}

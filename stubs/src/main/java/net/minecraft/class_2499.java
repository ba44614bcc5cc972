// Stand-in for the game (Minecraft 1.20.1): NbtList.
package net.minecraft;

import java.util.ArrayList;

/**
 * Takes mixed element types, unlike the game's list.
 */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public class_2487 method_10602(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2487 compound ? compound : new class_2487();
    }

    @Override
    public class_2499 copy() {
        class_2499 copy = new class_2499();
        forEach(element -> copy.add(element.copy()));
        return copy;
    }
}

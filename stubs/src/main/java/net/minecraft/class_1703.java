// Stand-in for the game (Minecraft 1.20.1): ScreenHandler, with the cursor stack, left clicks and
// shift-clicks as the game does them, and the content update that a client handler receives.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    private final List<class_3913> properties = new ArrayList<>();
    private final class_3917<?> type;
    public final int syncId;
    private class_1799 cursor = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.syncId = syncId;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    protected void method_17360(class_3913 delegate) {
        properties.add(delegate);
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    /** Tops up stacks of the same item in the range, then fills empty slots that take the stack. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 held = slot.method_7677();
                if (pass == 0 && !held.method_7960() && held.canCombine(stack)) {
                    int added = Math.min(stack.getCount(), slot.getMaxItemCount(held) - held.getCount());
                    if (added > 0) {
                        held.setCount(held.getCount() + added);
                        stack.setCount(stack.getCount() - added);
                        slot.method_7668();
                        moved = true;
                    }
                } else if (pass == 1 && held.method_7960() && slot.method_7680(stack)) {
                    slot.method_7673(stack.method_7971(slot.getMaxItemCount(stack)));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** Gives the cursor stack back to the player's inventory. */
    public void method_7595(class_1657 player) {
        if (!cursor.method_7960()) {
            player.inventory.insertStack(cursor);
            cursor = class_1799.field_8037;
        }
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    public class_3917<?> getType() {
        return type;
    }

    public class_1799 getCursor() {
        return cursor;
    }

    /** A left click: the cursor stack goes into a slot that takes it, or the slot's stack is taken to the cursor. */
    public void click(int index, class_1657 player) {
        class_1735 slot = field_7761.get(index);
        if (!cursor.method_7960()) {
            if (slot.method_7680(cursor)) {
                method_7616(cursor, index, index + 1, false);
            }
        } else if (slot.method_7681()) {
            cursor = slot.method_7671(slot.method_7677().getCount());
            slot.method_7667(player, cursor);
        }
    }

    /** A shift-click: moved again while the slot then holds the same item as the stack just moved. */
    public void shiftClick(int index, class_1657 player) {
        class_1799 moved;
        do {
            moved = method_7601(player, index);
        } while (!moved.method_7960() && field_7761.get(index).method_7677().method_31574(moved.method_7909()));
    }

    /** What the client handler receives from the server's: property values, then slot stacks and the cursor. */
    public void updateFrom(class_1703 server) {
        for (int d = 0; d < properties.size(); d++) {
            for (int i = 0; i < properties.get(d).method_17389(); i++) {
                properties.get(d).method_17391(i, server.properties.get(d).method_17390(i));
            }
        }
        for (int i = 0; i < field_7761.size(); i++) {
            field_7761.get(i).method_48931(server.field_7761.get(i).method_7677().method_7972());
        }
        cursor = server.cursor.method_7972();
    }
}

// Stand-in for the game (Minecraft 1.20.1): ItemStack. Damage, repair cost and enchantments live in its NBT.
package net.minecraft;

import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.copy();
        return copy;
    }

    /** Takes up to amount off this stack into a new one. */
    public class_1799 method_7971(int amount) {
        class_1799 part = method_7972();
        if (!part.method_7960()) {
            part.count = Math.min(amount, count);
            count -= part.count;
        }
        return part;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return class_7923.field_41178.isIn(class_7923.field_41178.getId(method_7909()), tag);
    }

    public void method_7927(int repairCost) {
        getOrCreateNbt().method_10569("RepairCost", repairCost);
    }

    /**
     * An Unbreakable tag, which the game checks, is ignored here, so such a stack still counts as
     * damageable.
     */
    public boolean method_7963() {
        return method_7936() > 0;
    }

    public int method_7936() {
        return method_7909().getMaxDamage();
    }

    public int method_7919() {
        return nbt == null ? 0 : nbt.method_10550("Damage");
    }

    public void method_7974(int damage) {
        getOrCreateNbt().method_10569("Damage", Math.max(0, damage));
    }

    public int getCount() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    public int getMaxCount() {
        return method_7909().getMaxCount();
    }

    public class_2487 getNbt() {
        return nbt;
    }

    public class_2487 getOrCreateNbt() {
        if (nbt == null) {
            nbt = new class_2487();
        }
        return nbt;
    }

    /** Same item and same NBT: the two may share one stack. */
    public boolean canCombine(class_1799 other) {
        return item == other.item && Objects.equals(nbt, other.nbt);
    }

    public class_2487 toNbt() {
        class_2487 out = new class_2487();
        out.putString("id", method_7909().toString());
        // Count is kept as an int here, where the game saves it as a byte.
        out.method_10569("Count", getCount());
        if (nbt != null) {
            out.method_10566("tag", nbt.copy());
        }
        return out;
    }

    public static class_1799 fromNbt(class_2487 in) {
        class_1799 stack = new class_1799(class_7923.field_41178.get(new class_2960(in.getString("id"))), in.method_10550("Count"));
        if (stack.method_7960()) {
            return field_8037;
        }
        stack.nbt = in.contains("tag") ? in.method_10562("tag").copy() : null;
        return stack;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item + (nbt == null ? "" : " " + nbt);
    }
}

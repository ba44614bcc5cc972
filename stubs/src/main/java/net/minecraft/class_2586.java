// Stand-in for the game (Minecraft 1.20.1): BlockEntity.
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
    }

    public class_2338 method_11016() {
        return field_11867;
    }

    public void method_11014(class_2487 nbt) {
    }

    protected void method_11007(class_2487 nbt) {
    }

    /**
     * Does nothing here; the game marks the chunk for saving and updates comparators.
     */
    public void method_5431() {
    }

    public class_2591<?> getType() {
        return type;
    }

    public void setWorld(class_1937 world) {
        this.field_11863 = world;
    }

    /** What the game saves of this block entity. */
    public class_2487 createNbt() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }
}

// Stand-in for the game (Minecraft 1.20.1): PlayerEntity, with its inventory, levels, creative flag and
// open screen handler.
package net.minecraft;

import java.util.OptionalInt;

public class class_1657 extends class_1297 {
    public int field_7520;
    public boolean creative;
    public final class_1661 inventory = new class_1661(this);
    public class_1703 currentScreenHandler;

    public class_1657(class_1937 world) {
        super(world);
    }

    public void method_7316(int levels) {
        field_7520 = Math.max(0, field_7520 + levels);
    }

    public boolean method_7337() {
        return creative;
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    @Override
    protected void writeCustomData(class_2487 nbt) {
        nbt.method_10569("XpLevel", field_7520);
        nbt.method_10569("playerGameType", creative ? 1 : 0);
        // Only the 36 main slots are saved, as a compound, while the game saves Inventory as a
        // list that also holds armor and offhand.
        nbt.method_10566("Inventory", class_1262.method_5426(new class_2487(), inventory.main));
    }

    @Override
    protected void readCustomData(class_2487 nbt) {
        field_7520 = nbt.method_10550("XpLevel");
        creative = nbt.method_10550("playerGameType") == 1;
        class_1262.method_5429(nbt.method_10562("Inventory"), inventory.main);
    }
}

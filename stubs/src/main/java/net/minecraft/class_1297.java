// Stand-in for the game (Minecraft 1.20.1): Entity. writeNbt and readNbt keep those names, which the
// mod's mixin targets.
package net.minecraft;

public class class_1297 {
    private final class_1937 world;
    private class_2338 pos = new class_2338(0, 64, 0);

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2338 method_24515() {
        return pos;
    }

    public class_2487 writeNbt(class_2487 nbt) {
        nbt.method_10569("X", pos.x());
        nbt.method_10569("Y", pos.y());
        nbt.method_10569("Z", pos.z());
        writeCustomData(nbt);
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        pos = new class_2338(nbt.method_10550("X"), nbt.method_10550("Y"), nbt.method_10550("Z"));
        readCustomData(nbt);
    }

    protected void writeCustomData(class_2487 nbt) {
    }

    protected void readCustomData(class_2487 nbt) {
    }
}

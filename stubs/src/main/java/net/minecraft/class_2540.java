// Stand-in for the game (Minecraft 1.20.1): PacketByteBuf over a Netty buffer. Stacks travel as their
// saved NBT.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.io.*;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public class_2540 writeInt(int value) {
        buf.writeInt(value);
        return this;
    }

    public int readInt() {
        return buf.readInt();
    }

    public int readableBytes() {
        return buf.readableBytes();
    }

    /**
     * Writes a length and a Java-serialized NBT, not the game's flag, raw item id, count byte and
     * NBT.
     */
    public class_2540 method_10793(class_1799 stack) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(stack.toNbt());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        buf.writeInt(bytes.size()).writeBytes(bytes.toByteArray());
        return this;
    }

    public class_1799 method_10819() {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return class_1799.fromNbt((class_2487) in.readObject());
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Three ints here; the game packs the position into one long.
     */
    public class_2540 method_10807(class_2338 pos) {
        buf.writeInt(pos.x()).writeInt(pos.y()).writeInt(pos.z());
        return this;
    }

    public class_2338 method_10811() {
        return new class_2338(buf.readInt(), buf.readInt(), buf.readInt());
    }

    public class_2540 copy() {
        return new class_2540(buf.copy());
    }
}

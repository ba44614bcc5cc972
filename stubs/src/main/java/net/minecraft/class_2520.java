// Stand-in for the game (Minecraft 1.20.1): NbtElement.
package net.minecraft;

import java.io.Serializable;

public interface class_2520 extends Serializable {
    class_2520 copy();
}

// Stand-in for the game (Minecraft 1.20.1): ServerWorld, with the players in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    public final List<class_3222> players = new ArrayList<>();

    public class_3218() {
        super(false);
    }
}

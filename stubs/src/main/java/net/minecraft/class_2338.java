// Stand-in for the game (Minecraft 1.20.1): BlockPos.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}

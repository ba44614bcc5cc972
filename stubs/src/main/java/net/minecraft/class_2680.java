// Stand-in for the game (Minecraft 1.20.1): BlockState, the block alone.
package net.minecraft;

public record class_2680(class_2248 block) {
}

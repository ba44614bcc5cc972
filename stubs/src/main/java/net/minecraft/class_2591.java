// Stand-in for the game (Minecraft 1.20.1): BlockEntityType; the block creates its entity here.
package net.minecraft;

public class class_2591<T extends class_2586> {
}

// Stand-in for the game (Minecraft 1.20.1): Direction, only named as a type by the mod.
package net.minecraft;

public enum class_2350 {
}

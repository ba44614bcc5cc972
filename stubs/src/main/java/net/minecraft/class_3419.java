// Stand-in for the game (Minecraft 1.20.1): SoundCategory (BLOCKS).
package net.minecraft;

public enum class_3419 {
    field_15245
}

// Stand-in for the game (Minecraft 1.20.1): Instrument, a constant only.
package net.minecraft;

public enum class_2766 {
    field_12653
}

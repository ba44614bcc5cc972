// Stand-in for the game (Minecraft 1.20.1): Hand (MAIN_HAND).
package net.minecraft;

public enum class_1268 {
    field_5808
}

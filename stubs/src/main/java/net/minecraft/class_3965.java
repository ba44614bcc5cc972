// Stand-in for the game (Minecraft 1.20.1): BlockHitResult, unused by the mod.
package net.minecraft;

public class class_3965 {
}

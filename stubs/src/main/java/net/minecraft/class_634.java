// Stand-in for the game (Minecraft 1.20.1): ClientPlayNetworkHandler, only handed to receivers.
package net.minecraft;

public class class_634 {
}

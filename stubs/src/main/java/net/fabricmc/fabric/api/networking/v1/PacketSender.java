// Stand-in for Fabric API: the sender a receiver may answer through; nothing answers here.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}

/*
 * Holds the item sync channel id, which the block entity sends on, and registers
 * ItemStackSyncS2CPacket.receive as the client's handler for it.
 */
package com.vellaro.disenchanting.networking;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;

public class DisenchantingMessages {
    public static final class_2960 ITEM_SYNC = new class_2960("disenchanting", "item_sync");

    public static void registerS2CPackets() {
        ClientPlayNetworking.registerGlobalReceiver(ITEM_SYNC, ItemStackSyncS2CPacket::receive);
    }
}

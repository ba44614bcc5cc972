/*
 * Client handler for the item sync packet. It reads a stack count, that many stacks and a block
 * position, in the order the block entity writes them. It then hands the stacks to the
 * disenchanter at that position on the client thread.
 */
package com.vellaro.disenchanting.networking;

import com.vellaro.disenchanting.block.entity.DisenchanterBlockEntity;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class ItemStackSyncS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        int size = buf.readInt();
        // Drops the packet if the count is negative or larger than the bytes left, which bounds
        // the size of the list allocated below.
        if (size < 0 || size > buf.readableBytes()) {
            return;
        }
        class_2371<class_1799> inventory = class_2371.method_10213(size, class_1799.field_8037);
        for (int i = 0; i < size; i++) {
            inventory.set(i, buf.method_10819());
        }
        class_2338 pos = buf.method_10811();

        // The packet is read on the network thread; the client world is changed on the client thread.
        client.execute(() -> {
            // If no disenchanter block entity is loaded at that position, the update is dropped.
            if (client.field_1687.method_8321(pos) instanceof DisenchanterBlockEntity blockEntity) {
                blockEntity.setInventory(inventory);
            }
        });
    }
}

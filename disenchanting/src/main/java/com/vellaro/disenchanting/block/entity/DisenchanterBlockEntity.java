/*
 * Holds the disenchanter's three item slots and three integer properties (cost, blacklisted,
 * hasenoughxp), saves them to NBT and opens its menu. The menu gets the properties through an
 * anonymous delegate that reads and writes these fields directly, so changes made by the handler
 * land in this entity. Whenever the inventory is marked dirty on the server side, the full
 * contents and the block position are sent to every player tracking the block. On the client,
 * ItemStackSyncS2CPacket passes them to setInventory. Automated insertion and extraction are
 * refused from every side.
 */
package com.vellaro.disenchanting.block.entity;

import com.vellaro.disenchanting.networking.DisenchantingMessages;
import com.vellaro.disenchanting.screen.DisenchanterScreenHandler;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3913;

import org.jetbrains.annotations.Nullable;

public class DisenchanterBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory, ImplementedInventory {
    /**
     * Three slots, each starting as the empty stack. The sync packet sends this size as its count.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(3, class_1799.field_8037);

    protected final class_3913 propertyDelegate;
    /**
     * Starts at -1 until the delegate or NBT loading overwrites it.
     */
    private int cost = -1;
    private int blacklisted = 0;
    private int hasenoughxp = 0;

    /**
     * Copies only as many stacks as both lists hold. A longer incoming list is cut off, and a
     * shorter one leaves the later slots unchanged. The incoming stack references are stored as
     * they are.
     */
    public void setInventory(class_2371<class_1799> inventory) {
        int count = Math.min(inventory.size(), this.inventory.size());
        for (int i = 0; i < count; i++) {
            this.inventory.set(i, inventory.get(i));
        }
    }
    @Override
    public void method_5431() {
        // Runs only on the server side. It writes the slot count, each stack, then the block
        // position, which is the order ItemStackSyncS2CPacket reads them back in.
        if(!field_11863.method_8608()) {
            class_2540 data = PacketByteBufs.create();
            data.writeInt(inventory.size());
            for (int i = 0; i < inventory.size(); i++) {
                data.method_10793(inventory.get(i));
            }
            data.method_10807(method_11016());

            // Only players tracking this block position receive the update; others keep whatever
            // they last saw.
            for (class_3222 player : PlayerLookup.tracking((class_3218) field_11863, method_11016())) {
                ServerPlayNetworking.send(player, DisenchantingMessages.ITEM_SYNC, data);
            }
        }

        super.method_5431();
    }

    public DisenchanterBlockEntity(class_2338 pos, class_2680 state) {
        super(DisenchantingEntities.DISENCHANTER, pos, state);
        // Index 0 maps to cost, 1 to blacklisted and 2 to hasenoughxp. Other indices read as 0,
        // and writes to them are ignored.
        this.propertyDelegate = new class_3913() {
            @Override
            public int method_17390(int index) {
                return switch (index) {
                    case 0 -> DisenchanterBlockEntity.this.cost;
                    case 1 -> DisenchanterBlockEntity.this.blacklisted;
                    case 2 -> DisenchanterBlockEntity.this.hasenoughxp;
                    default -> 0;
                };
            }

            @Override
            public void method_17391(int index, int value) {
                switch (index) {
                    case 0 -> DisenchanterBlockEntity.this.cost = value;
                    case 1 -> DisenchanterBlockEntity.this.blacklisted = value;
                    case 2 -> DisenchanterBlockEntity.this.hasenoughxp = value;
                }
            }

            @Override
            public int method_17389() {
                return 3;
            }
        };
    }

    @Override
    public void method_11014(class_2487 nbt) {
        class_1262.method_5429(nbt, inventory);
        super.method_11014(nbt);

        // These keys mirror the ones written in the save method below.
        cost = nbt.method_10550("disenchanter.cost");
        blacklisted = nbt.method_10550("disenchanter.blacklisted");
        hasenoughxp = nbt.method_10550("disenchanter.hasenoughxp");

    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        class_1262.method_5426(nbt, inventory);
        nbt.method_10569("disenchanter.cost", cost);
        nbt.method_10569("disenchanter.blacklisted", blacklisted);
        nbt.method_10569("disenchanter.hasenoughxp", hasenoughxp);
    }

    @Override
    public class_2371<class_1799> getItems() {
        return this.inventory;
    }

    public class_2561 method_5476() {
        return class_2561.method_43471("Disenchanter");
    }

    @Override
    public void method_5435(class_1657 player) {
        ImplementedInventory.super.method_5435(player);
    }

    @Override
    public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
        // The only extra opening data is the block position.
        buf.method_10807(this.field_11867);
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // Passes this entity as the inventory, together with the shared delegate, so the menu
        // reads and writes this entity's fields.
        return new DisenchanterScreenHandler(syncId, playerInventory, this, this.propertyDelegate);
    }

    /**
     * Empty: the disenchanter does no per-tick work.
     */
    public static void tick(class_1937 world, class_2338 blockPos, class_2680 blockState, DisenchanterBlockEntity entity) {
    }

    /**
     * Refuses insertion into any slot from any side, including a null side.
     */
    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 side) {
        return false;
    }

    /**
     * Refuses extraction from any slot on any side.
     */
    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 side) {
        return false;
    }
}

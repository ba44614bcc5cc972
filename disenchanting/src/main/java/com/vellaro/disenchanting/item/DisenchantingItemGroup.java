/*
 * Adds the disenchanter to the creative inventory in two places: its own registered group, where
 * it is both the icon and the only entry, and an existing group through an entries event.
 */
package com.vellaro.disenchanting.item;

import com.vellaro.disenchanting.block.DisenchantingBlocks;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class DisenchantingItemGroup {
    /**
     * Built and registered when the class loads. The icon supplier makes a new stack of the
     * block's item each time it is called.
     */
    public static class_1761 DISENCHANTING = class_2378.method_10230(class_7923.field_44687,
            new class_2960("disenchanting", "disenchanting"),
            FabricItemGroup.builder().method_47321(class_2561.method_43471("itemgroup.disenchanting"))
                    .method_47320(() -> new class_1799(DisenchantingBlocks.DISENCHANTER.method_8389())).method_47317((displayContext, entries) -> {
                        entries.method_45421(DisenchantingBlocks.DISENCHANTER);
                    }).method_47324());

    /**
     * Calling this first loads the class, which registers the group above, and then adds a
     * listener that appends the disenchanter's item.
     */
    public static void registerItemGroup() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062)
                .register(entries -> entries.method_45421(DisenchantingBlocks.DISENCHANTER.method_8389()));
    }
}

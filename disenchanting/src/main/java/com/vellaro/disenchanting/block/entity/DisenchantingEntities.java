/*
 * Registers the disenchanter block entity type, bound to its constructor and the disenchanter
 * block. DISENCHANTER stays null until registerBlockEntities runs, and the entity constructor
 * passes that field to its superclass.
 */
package com.vellaro.disenchanting.block.entity;

import com.vellaro.disenchanting.block.DisenchantingBlocks;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class DisenchantingEntities {
    public static class_2591<DisenchanterBlockEntity> DISENCHANTER;

    public static void registerBlockEntities() {
        DISENCHANTER = class_2378.method_10230(class_7923.field_41181, new class_2960("disenchanting", "disenchanter"),
                FabricBlockEntityTypeBuilder.create(DisenchanterBlockEntity::new, DisenchantingBlocks.DISENCHANTER).build(null));
    }
}

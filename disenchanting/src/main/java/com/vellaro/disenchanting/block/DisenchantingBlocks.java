/*
 * Creates and registers the disenchanter block, plus a block item under the same "disenchanting"
 * id, while this class initializes. The block has fixed settings: a constant light level of 7,
 * hardness 5, blast resistance 1200, and nonOpaque.
 */
package com.vellaro.disenchanting.block;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_7923;

public class DisenchantingBlocks {
    public static final class_2248 DISENCHANTER = registerBlock("disenchanter",
            new DisenchanterBlock(FabricBlockSettings.create().sounds(class_2498.field_11544)
                    .mapColor(class_3620.field_16020)
                    .instrument(class_2766.field_12653)
                    .luminance(state -> 7)
                    .strength(5f, 1200.0F)
             .nonOpaque()));

    /**
     * Registers the item first and then the block, both under the same identifier. It returns the
     * registered block so that the static field holds that instance.
     */
    private static class_2248 registerBlock(String name, class_2248 block) {
        registerBlockItem(name, block);
        return class_2378.method_10230(class_7923.field_41175, new class_2960("disenchanting", name), block);
    }

    private static class_1792 registerBlockItem(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("disenchanting", name),
                new class_1747(block, new FabricItemSettings()));
    }
    /**
     * Has no body; calling it only forces this class to load, which runs the static registration
     * above.
     */
    public static void registerBlocks() {
    }
}

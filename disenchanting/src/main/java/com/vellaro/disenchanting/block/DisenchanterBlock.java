/*
 * Block of the disenchanter, which holds no state of its own. Each position gets its own
 * DisenchanterBlockEntity, using the block opens that entity's screen, and ticking is handed to
 * DisenchanterBlockEntity::tick through method_31618 for the DISENCHANTER type.
 */
package com.vellaro.disenchanting.block;

import com.vellaro.disenchanting.block.entity.DisenchanterBlockEntity;
import com.vellaro.disenchanting.block.entity.DisenchantingEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class DisenchanterBlock extends class_2237 {
    public DisenchanterBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Builds a fresh block entity on each call; Game.saveAndLoad also goes through here to
        // rebuild a block entity before reading its saved NBT into it.
        return new DisenchanterBlockEntity(pos, state);
    }

    /**
     * The block-with-entity base renders nothing; this block draws its model.
     */
    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The server opens the block entity's screen; the client follows from the opening data.
        if (!world.field_9236 && world.method_8321(pos) instanceof DisenchanterBlockEntity blockEntity) {
            player.method_17355(blockEntity);
        }
        // Returns the same result on both sides, whether or not a screen was opened.
        return class_1269.field_5812;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // There is no side check here, so both the server world and the client world ask for the
        // ticker.
        return method_31618(type, DisenchantingEntities.DISENCHANTER, DisenchanterBlockEntity::tick);
    }
}

/*
 * Checks what the main entrypoints leave after Game.start(): the block, its item, the block entity
 * type and the screen handler type sit in the registries under the mod's ids. It also checks that
 * the disenchanter item is the only entry the mod gives its own group and the group
 * class_7706.field_41062.
 */
package com.vellaro.disenchanting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.vellaro.disenchanting.block.DisenchantingBlocks;
import com.vellaro.disenchanting.block.entity.DisenchantingEntities;
import com.vellaro.disenchanting.screen.DisenchantingScreens;

import host.Game;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void mainEntrypointRegistersTheBlockItsItemTypesAndGroups() {
        Game.start();
        class_2960 disenchanter = new class_2960("disenchanting", "disenchanter");
        class_1792 item = DisenchantingBlocks.DISENCHANTER.method_8389();

        // These use assertSame, so the registries must hold these very instances, not equal
        // copies.
        assertSame(DisenchantingBlocks.DISENCHANTER, class_7923.field_41175.get(disenchanter));
        assertSame(item, class_7923.field_41178.get(disenchanter));
        assertSame(DisenchantingEntities.DISENCHANTER, class_7923.field_41181.get(disenchanter));
        // The screen handler type is registered as disenchanting:disenchanting, not under the
        // block's id.
        assertSame(DisenchantingScreens.DISENCHANTER_SCREEN_HANDLER,
                class_7923.field_41187.get(new class_2960("disenchanting", "disenchanting")));

        class_1761 group = class_7923.field_44687.get(new class_2960("disenchanting", "disenchanting"));
        assertEquals("Disenchanting", group.getDisplayName().getString());
        assertEquals(List.of(item), group.getEntries().stream().map(class_1799::method_7909).toList());

        List<class_1792> addedToVanilla = new ArrayList<>();
        // Runs every listener registered for that group with a collector, so the list holds
        // whatever the listeners add.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).listeners()
                .forEach(listener -> listener.modifyEntries(entry -> addedToVanilla.add(entry.method_8389())));
        assertEquals(List.of(item), addedToVanilla);
    }
}

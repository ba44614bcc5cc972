/*
 * Drives the disenchanter through a player's clicks on the server side and checks the resulting
 * slots, cost, levels, sounds and saved NBT. Each test gets a fresh Game with the block at 0 64 0,
 * its screen open and 30 levels. DisenchantingConfig holds static fields, so tests that change
 * them rely on defaults() to restore them. put() moves a stack from hotbar slot 0 into a handler
 * slot, take() moves the output into the first empty main-inventory slot, and clicking ITEM twice
 * lifts the item and puts it back, which rebuilds the preview.
 */
package com.vellaro.disenchanting.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vellaro.disenchanting.block.DisenchantingBlocks;
import com.vellaro.disenchanting.block.entity.DisenchanterBlockEntity;
import com.vellaro.disenchanting.config.DisenchantingConfig;

import host.Game;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The disenchanter on the server side, as a player uses it: the placed block, its screen, clicks on its slots. */
class DisenchanterTest {
    /**
     * Handler slot indices: 0 is the enchanted item, 1 the plain books and 2 the output preview;
     * 30 is main inventory index 0, the hotbar slot put() fills.
     */
    private static final int ITEM = 0, BOOK = 1, OUTPUT = 2, HOTBAR = 30;

    private final Game game = Game.start();
    private final class_2338 pos = new class_2338(0, 64, 0);
    private final DisenchanterScreenHandler handler;

    DisenchanterTest() {
        game.place(pos, DisenchantingBlocks.DISENCHANTER);
        game.use(pos);
        handler = (DisenchanterScreenHandler) game.player.currentScreenHandler;
        // Set after the screen opens; 30 levels are enough for the sword cost of 5 used below.
        game.player.field_7520 = 30;
    }

    @AfterEach
    void defaults() {
        // No test changes costSlider or damagePercent, so only these four are put back.
        DisenchantingConfig.requiresExperience = true;
        DisenchantingConfig.randomEnchantment = false;
        DisenchantingConfig.resetCost = true;
        DisenchantingConfig.damageItem = false;
    }

    /**
     * Enchantments come as id, level pairs in the order given, e.g. ("iron_sword", 1, "sharpness",
     * 3) gives a sword with sharpness 3. The LinkedHashMap keeps that order, and the tests show
     * the first listed enchantment is the one previewed. ClientTest imports this helper too.
     */
    static class_1799 stack(String item, int count, Object... enchantments) {
        class_1799 stack = new class_1799(class_7923.field_41178.get(new class_2960(item)), count);
        Map<class_1887, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < enchantments.length; i += 2) {
            map.put(class_7923.field_41176.get(new class_2960((String) enchantments[i])), (Integer) enchantments[i + 1]);
        }
        class_1890.method_8214(map, stack);
        return stack;
    }

    /** Picks the stack up from the hotbar and clicks it into the slot. */
    private void put(class_1799 stack, int slot) {
        // Overwrites main index 0, whatever it held.
        game.player.inventory.main.set(0, stack);
        game.click(HOTBAR);
        game.click(slot);
    }

    /** Takes the output book and puts it down in the next free inventory slot. */
    private void take() {
        game.click(OUTPUT);
        // Main indices 9 to 35 are handler slots 3 to 29: a first empty slot at main 9 is offset 0
        // in the sublist, so the click goes to slot 3.
        game.click(3 + game.player.inventory.main.subList(9, 36).indexOf(class_1799.field_8037));
    }

    private class_1799 slot(int slot) {
        return handler.method_7611(slot).method_7677();
    }

    private String enchantments(class_1799 stack) {
        // Prints as a map, e.g. {minecraft:sharpness=3}.
        return class_1890.method_8222(stack).toString();
    }

    @Test
    void takingThePreviewStripsTheFirstEnchantmentForItsCost() {
        put(stack("iron_sword", 1, "sharpness", 3, "unbreaking", 2), ITEM);
        put(stack("book", 3), BOOK);

        assertTrue(slot(OUTPUT).method_31574(class_1802.field_8598));
        assertEquals("{minecraft:sharpness=3}", enchantments(slot(OUTPUT)));
        // (level 3 + inverted rarity 1) * 0.35 * (3 / 2 + 9 / 4) = 5.25
        assertEquals(5, handler.getCost());
        assertTrue(handler.hasEnoughXP());

        // One click pays 5 levels, removes sharpness, uses one book, plays the table sound at the
        // block and leaves the book on the cursor, with unbreaking as the next preview.
        game.click(OUTPUT);
        assertEquals(25, game.player.field_7520);
        assertEquals("{minecraft:unbreaking=2}", enchantments(slot(ITEM)));
        assertEquals(2, slot(BOOK).getCount());
        assertEquals(List.of("minecraft:block.enchantment_table.use at 0 64 0"), game.world.sounds);
        assertEquals("{minecraft:sharpness=3}", enchantments(handler.getCursor()));
        assertEquals("{minecraft:unbreaking=2}", enchantments(slot(OUTPUT)));
    }

    @Test
    void tooFewLevelsShowTheCostButNoBook() {
        // 4 levels fall short of the cost of 5.
        game.player.field_7520 = 4;
        put(stack("iron_sword", 1, "sharpness", 3), ITEM);
        put(stack("book", 1), BOOK);

        assertTrue(slot(OUTPUT).method_7960());
        assertEquals(5, handler.getCost());
        assertFalse(handler.hasEnoughXP());
    }

    @Test
    void creativeOrNoExperienceRequiredGivesTheBookWithoutCost() {
        game.player.creative = true;
        put(stack("iron_sword", 1, "sharpness", 3), ITEM);
        put(stack("book", 2), BOOK);
        assertEquals("{minecraft:sharpness=3}", enchantments(slot(OUTPUT)));
        // The cost is -1 in creative mode, as it is again below once requiresExperience is off.
        assertEquals(-1, handler.getCost());

        game.player.creative = false;
        DisenchantingConfig.requiresExperience = false;
        // Lifting the sword and putting it back recomputes the preview with requiresExperience now
        // false.
        game.click(ITEM);
        game.click(ITEM);
        assertEquals("{minecraft:sharpness=3}", enchantments(slot(OUTPUT)));
        assertEquals(-1, handler.getCost());
        take();
        // Still 30: nothing was charged.
        assertEquals(30, game.player.field_7520);
        // The sword is still a sword once its only enchantment has gone.
        assertTrue(slot(ITEM).method_31574(class_7923.field_41178.get(new class_2960("iron_sword"))));
    }

    @Test
    void aBlacklistedEnchantmentGivesNoBook() {
        // The binding curse alone blocks the output, although protection is on the item too.
        put(stack("iron_chestplate", 1, "binding_curse", 1, "protection", 2), ITEM);
        put(stack("book", 1), BOOK);

        assertTrue(handler.isBlacklisted());
        assertTrue(slot(OUTPUT).method_7960());
    }

    @Test
    void slotsTakeOnlyWhatTheyAreFor() {
        assertFalse(handler.method_7611(ITEM).method_7680(stack("iron_sword", 1)));
        assertTrue(handler.method_7611(ITEM).method_7680(stack("iron_sword", 1, "sharpness", 1)));
        assertFalse(handler.method_7611(BOOK).method_7680(stack("iron_sword", 1, "sharpness", 1)));
        assertFalse(handler.method_7611(BOOK).method_7680(stack("enchanted_book", 1, "sharpness", 1)));
        assertFalse(handler.method_7611(OUTPUT).method_7680(stack("book", 1)));

        // A plain book is not taken into the item slot, which stays empty.
        put(stack("book", 1), ITEM);
        assertTrue(slot(ITEM).method_7960());
    }

    @Test
    void anEnchantedBookGivesUpOneEnchantmentAtATimeAndEndsAsABook() {
        put(stack("enchanted_book", 1, "efficiency", 4, "mending", 1), ITEM);
        put(stack("book", 5), BOOK);
        assertEquals("{minecraft:efficiency=4}", enchantments(slot(OUTPUT)));

        take();
        // Still class_1802.field_8598 after the first take, now holding only mending.
        assertTrue(slot(ITEM).method_31574(class_1802.field_8598));
        assertEquals("{minecraft:mending=1}", enchantments(slot(ITEM)));
        assertEquals("{minecraft:mending=1}", enchantments(slot(OUTPUT)));
    }

    @Test
    void theLastEnchantmentOfABookLeavesAPlainBook() {
        put(stack("enchanted_book", 1, "mending", 1), ITEM);
        put(stack("book", 2), BOOK);
        game.click(OUTPUT);
        // The last enchantment leaves class_1802.field_8529 and no further preview.
        assertTrue(slot(ITEM).method_31574(class_1802.field_8529));
        assertTrue(slot(OUTPUT).method_7960());
    }

    @Test
    void damageOptionWearsTheItemAndMayBreakIt() {
        DisenchantingConfig.damageItem = true;
        put(stack("iron_sword", 1, "sharpness", 1, "smite", 1), ITEM);
        put(stack("book", 2), BOOK);
        take();
        // 10 percent of the iron sword's 250 durability is 25, as DisenchantingHelperTest's
        // calculateDamage(200, 250, 10) also shows.
        assertEquals(25, slot(ITEM).method_7919());

        // 230 + 25 = 255 passes 250, so the next take breaks the sword.
        slot(ITEM).method_7974(230);
        take();
        assertTrue(slot(ITEM).method_7960());
        // Index 0 holds the first take's table sound, so the break sound is the next one recorded.
        assertEquals("minecraft:entity.item.break at 0 64 0", game.world.sounds.get(1));
    }

    @Test
    void repairCostIsResetOnlyWhenTheLastEnchantmentGoes() {
        class_1799 sword = stack("iron_sword", 1, "sharpness", 1, "smite", 1);
        // This 7 survives the first take because smite is still on the sword; resetCost clears it
        // only when the last enchantment goes.
        sword.method_7927(7);
        put(sword, ITEM);
        put(stack("book", 2), BOOK);
        take();
        assertEquals(7, slot(ITEM).getNbt().method_10550("RepairCost"));
        take();
        assertEquals(0, slot(ITEM).getNbt().method_10550("RepairCost"));
    }

    @Test
    void oneShiftClickTakesOneBookAndLeavesTheNextPreview() {
        put(stack("iron_sword", 1, "sharpness", 1, "smite", 1, "unbreaking", 1), ITEM);
        put(stack("book", 2), BOOK);
        // One shift-click takes exactly one book: sharpness 1 costs 2 levels, 30 down to 28, and
        // the next preview, smite, is built right away.
        game.shiftClick(OUTPUT);

        assertEquals("{minecraft:smite=1, minecraft:unbreaking=1}", enchantments(slot(ITEM)));
        assertEquals(1, slot(BOOK).getCount());
        assertEquals("{minecraft:smite=1}", enchantments(slot(OUTPUT)));
        assertEquals(28, game.player.field_7520);
        // Hotbar from its last slot.
        assertEquals("{minecraft:sharpness=1}", enchantments(game.player.inventory.main.get(8)));
        // Main index 7 stays empty, so only one book moved.
        assertTrue(game.player.inventory.main.get(7).method_7960());
    }

    @Test
    void closingClearsThePreviewAndUsingAgainShowsIt() {
        put(stack("iron_sword", 1, "sharpness", 3), ITEM);
        put(stack("book", 2), BOOK);
        game.close();

        DisenchanterBlockEntity blockEntity = (DisenchanterBlockEntity) game.world.method_8321(pos);
        // Closing empties the preview slot but leaves the item and books in the block entity, and
        // using the block again rebuilds the preview from them.
        assertTrue(blockEntity.method_5438(OUTPUT).method_7960());
        assertEquals("{minecraft:sharpness=3}", enchantments(blockEntity.method_5438(ITEM)));
        assertEquals(2, blockEntity.method_5438(BOOK).getCount());

        game.use(pos);
        class_1799 output = game.player.currentScreenHandler.method_7611(OUTPUT).method_7677();
        assertEquals("{minecraft:sharpness=3}", enchantments(output));
    }

    @Test
    void blockEntitySavesItsStacksAndValuesAndLoadsThemBack() {
        put(stack("iron_sword", 1, "sharpness", 3), ITEM);
        put(stack("book", 2), BOOK);
        class_2487 nbt = game.world.method_8321(pos).createNbt();
        // The cost and both flags are stored as ints, hasenoughxp as 1 for true and blacklisted as
        // 0 for false; Items holds all three slots, the preview included.
        assertEquals(5, nbt.method_10550("disenchanter.cost"));
        assertEquals(0, nbt.method_10550("disenchanter.blacklisted"));
        assertEquals(1, nbt.method_10550("disenchanter.hasenoughxp"));
        assertEquals(3, nbt.getList("Items").size());

        DisenchanterBlockEntity loaded = new DisenchanterBlockEntity(pos, DisenchantingBlocks.DISENCHANTER.getDefaultState());
        loaded.method_11014(nbt);
        assertEquals("{minecraft:sharpness=3}", enchantments(loaded.method_5438(ITEM)));
        assertEquals(2, loaded.method_5438(BOOK).getCount());
        // Writing the loaded entity again must give the same NBT, so a round trip loses and adds
        // nothing.
        assertEquals(loaded.createNbt(), nbt);
    }

    @Test
    void randomEnchantmentPicksAnyOfTheItemsEnchantments() {
        DisenchantingConfig.randomEnchantment = true;
        put(stack("book", 1), BOOK);
        put(stack("iron_sword", 1, "sharpness", 1, "smite", 1), ITEM);
        Set<String> seen = new HashSet<>();
        // Re-places the sword up to 60 times, stopping once both enchantments have shown up as the
        // preview.
        for (int i = 0; i < 60 && seen.size() < 2; i++) {
            game.click(ITEM);
            game.click(ITEM);
            seen.add(enchantments(slot(OUTPUT)));
        }
        assertEquals(Set.of("{minecraft:sharpness=1}", "{minecraft:smite=1}"), seen);
    }
}

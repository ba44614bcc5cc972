/*
 * Unit checks of DisenchantingHelper's functions: the cost formula with its -1 and 0 cases, damage
 * as a share of max durability with its destroyed flag, and the three yes/no decisions for output,
 * showing the cost and resetting the anvil repair cost.
 */
package com.vellaro.disenchanting.block.disenchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DisenchantingHelperTest {
    @Test
    void costFallsWithWeightAndLevelAndIsZeroWithoutAMaxLevel() {
        assertEquals(4, DisenchantingHelper.calculateCost(10, 1, 1, 3, 1.8, 0.03));
        // With the first argument at 100 and the fourth at 1, the cost is -1; a third argument of
        // 0 or below gives 0, whatever the rest.
        assertEquals(-1, DisenchantingHelper.calculateCost(100, 1, 1, 1, 1.8, 0.03));
        assertEquals(0, DisenchantingHelper.calculateCost(10, 1, 0, 3, 1.8, 0.03));
        assertEquals(0, DisenchantingHelper.calculateCost(10, 1, -2, 3, 1.8, 0.03));
    }

    @Test
    void damageIsAShareOfMaxDurabilityAndBreaksTheItemWhenNothingIsLeft() {
        assertEquals(new DisenchantingHelper.DamageResult(225, false), DisenchantingHelper.calculateDamage(200, 250, 10));
        // 10 percent of 251 is 25.1, added as 25.
        assertEquals(new DisenchantingHelper.DamageResult(50, false), DisenchantingHelper.calculateDamage(25, 251, 10));
        assertEquals(new DisenchantingHelper.DamageResult(255, true), DisenchantingHelper.calculateDamage(230, 250, 10));
        // 225 + 25 lands exactly on 250, which already counts as destroyed.
        assertTrue(DisenchantingHelper.calculateDamage(225, 250, 10).destroyed());
    }

    @Test
    void outputCostAndResetDecisions() {
        assertTrue(DisenchantingHelper.shouldCreateOutput(false, false, false));
        assertTrue(DisenchantingHelper.shouldCreateOutput(true, true, false));
        assertTrue(DisenchantingHelper.shouldCreateOutput(true, false, true));
        // Output is refused only when the first flag is true and the other two are false.
        assertFalse(DisenchantingHelper.shouldCreateOutput(true, false, false));

        // The cost shows only for true followed by false.
        assertTrue(DisenchantingHelper.shouldShowCost(true, false));
        assertFalse(DisenchantingHelper.shouldShowCost(true, true));
        assertFalse(DisenchantingHelper.shouldShowCost(false, false));

        // The repair cost resets only for true together with 1, matching DisenchanterTest, where
        // RepairCost clears only as the last enchantment goes.
        assertTrue(DisenchantingHelper.shouldResetAnvilCost(true, 1));
        assertFalse(DisenchantingHelper.shouldResetAnvilCost(true, 2));
        assertFalse(DisenchantingHelper.shouldResetAnvilCost(false, 1));
    }
}

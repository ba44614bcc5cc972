package com.vellaro.disenchanting.block.disenchant;

/**
 * Utility class containing pure functions for disenchanting calculations.
 */
public class DisenchantingHelper {

    /**
     * Calculates the experience cost for removing an enchantment.
     * Formula: cost = config * (offset - rarityWeight * multiplier * (level / maxLevel))
     *
     * @param rarityWeight The weight of the enchantment (higher = more common)
     * @param enchantmentLevel The current level of the enchantment being removed
     * @param maxLevel The maximum level of the enchantment
     * @param costSlider The cost slider configuration value
     * @param rarityOffset The base offset for cost calculation
     * @param rarityMultiplier The multiplier for rarity weight
     * @return The experience level cost for removing the enchantment
     */
    public static int calculateCost(int rarityWeight, int enchantmentLevel, int maxLevel, int costSlider,
                                    double rarityOffset, double rarityMultiplier) {
        // Guards the division below. A max level of 0 or less costs nothing.
        if (maxLevel <= 0) {
            return 0;
        }
        double levelRatio = (double) enchantmentLevel / maxLevel;
        // Truncates toward zero. A higher weight or level lowers the cost. Example: weight 10,
        // level 1 of 1, slider 3, offset 1.8, multiplier 0.03 gives 3 * (1.8 - 0.3) = 4.5, so the
        // cost is 4. A large enough weight makes the result negative: weight 100 at full level
        // gives 1.8 - 3 = -1.2, so the cost is -1 with slider 1.
        return (int) (costSlider * (rarityOffset - rarityWeight * rarityMultiplier * levelRatio));
    }

    /**
     * Determines whether the GUI should show the disenchanted output item.
     * Output is shown if:
     * - Experience is not required, OR
     * - Player has enough experience, OR
     * - Player is in creative mode
     *
     * @param requiresExperience Whether experience is required for disenchanting
     * @param isCreative Whether the player is in creative mode
     * @param hasEnoughExperience Whether the player has enough experience levels
     * @return true if the output item should be shown
     */
    public static boolean shouldCreateOutput(boolean requiresExperience, boolean isCreative, boolean hasEnoughExperience) {
        return !requiresExperience || isCreative || hasEnoughExperience;
    }

    /**
     * Determines whether the experience cost should be displayed.
     * Cost is shown only if experience is required and player is not in creative mode.
     *
     * @param requiresExperience Whether experience is required for disenchanting
     * @param isCreative Whether the player is in creative mode
     * @return true if the cost should be displayed
     */
    public static boolean shouldShowCost(boolean requiresExperience, boolean isCreative) {
        return requiresExperience && !isCreative;
    }

    /**
     * Calculates the new damage value after applying damage from disenchanting.
     *
     * @param currentDamage Current damage value on the item
     * @param maxDamage Maximum durability of the item
     * @param damageReductionPercent Percentage of max durability to damage
     * @return DamageResult containing the new damage value and whether the item breaks
     */
    public static DamageResult calculateDamage(int currentDamage, int maxDamage, int damageReductionPercent) {
        // The damage is a percentage of max durability, not of the durability left. Example: max
        // 250 at 10% gives 25.0.
        double damageToApply = maxDamage * ((double) damageReductionPercent / 100D);
        // Fractions are dropped. Example: max 251 at 10% gives 25.1, so 25 is added.
        int newDamage = currentDamage + (int) damageToApply;
        int remainingDurability = maxDamage - newDamage;

        // The item breaks once newDamage reaches maxDamage. Example: current 230 plus 25 gives 255
        // against max 250, so 5 over and destroyed.
        boolean destroyed = remainingDurability < 1;
        return new DamageResult(newDamage, destroyed);
    }

    /**
     * Determines whether anvil work penalty should be reset after disenchanting.
     * Penalty is reset if the reset option is enabled and the item has only one enchantment.
     *
     * @param resetConfig Whether the reset anvil cost option is enabled
     * @param numberOfEnchantments Number of enchantments on the item before removal
     * @return true if the work penalty should be reset to 0
     */
    public static boolean shouldResetAnvilCost(boolean resetConfig, int numberOfEnchantments) {
        // Must be given the count from before removal. Exactly one enchantment means the item ends
        // up with none.
        return resetConfig && numberOfEnchantments == 1;
    }

    /**
     * Result of applying damage to an item.
     *
     * @param newDamage The new damage value after applying damage reduction
     * @param destroyed true if the item would be broken by this damage
     */
    public record DamageResult(int newDamage, boolean destroyed) {}
}

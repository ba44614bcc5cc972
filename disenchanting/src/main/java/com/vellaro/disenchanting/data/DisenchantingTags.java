/*
 * Declares two tag keys in the "disenchanting" namespace: one over items (disenchanter_immune) and
 * one over enchantments (blacklisted_enchantments). The keys only name the tags; their entries
 * come from data files.
 */
package com.vellaro.disenchanting.data;

import net.minecraft.class_1792;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class DisenchantingTags {
    public static final class_6862<class_1792> DISENCHANTER_IMMUNE = class_6862.method_40092(class_7924.field_41197,
            new class_2960("disenchanting", "disenchanter_immune"));

    public static final class_6862<class_1887> DISENCHANTER_BLACKLIST = class_6862.method_40092(class_7924.field_41265,
            new class_2960("disenchanting", "blacklisted_enchantments"));

    /**
     * Empty; calling it only loads this class.
     */
    public static void registerTags(){}
}

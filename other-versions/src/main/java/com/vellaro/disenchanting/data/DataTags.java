/*
 * Holds the mod's tag keys: an item tag and an enchantment tag, both in the disenchanting
 * namespace and created once when the class initializes.
 */
package com.vellaro.disenchanting.data;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITagManager;

public class DataTags {

    public static final TagKey<Item> DISENCHANTER_IMMUNE = ItemTags.create(new ResourceLocation("disenchanting", "disenchanter_immune"));

    public static ITagManager<Enchantment> tags = ForgeRegistries.ENCHANTMENTS.tags();
    /**
     * Static fields initialize in textual order, so tags must already be assigned above this line.
     */
    public static TagKey<Enchantment> BLACKLIST = tags.createTagKey(new ResourceLocation("disenchanting", "blacklisted_enchantments"));

    /**
     * Calling this forces class initialization, which creates the keys above.
     */
    public static void setup() {}
}

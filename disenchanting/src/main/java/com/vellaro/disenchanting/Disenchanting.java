/*
 * Main entrypoint: when the mod starts it reads the settings file, then registers the block, block
 * entity type, screen handler type, item group and tags, in that order; Game.start runs it once,
 * before any client entrypoint.
 */
package com.vellaro.disenchanting;

import com.vellaro.disenchanting.block.DisenchantingBlocks;
import com.vellaro.disenchanting.block.entity.DisenchantingEntities;
import com.vellaro.disenchanting.config.DisenchantingConfig;
import com.vellaro.disenchanting.data.DisenchantingTags;
import com.vellaro.disenchanting.item.DisenchantingItemGroup;
import com.vellaro.disenchanting.screen.DisenchantingScreens;

import net.fabricmc.api.ModInitializer;

public class Disenchanting implements ModInitializer {
    @Override
    public void onInitialize() {
        DisenchantingConfig.load();
        DisenchantingBlocks.registerBlocks();
        DisenchantingEntities.registerBlockEntities();
        DisenchantingScreens.registerScreenHandlers();
        DisenchantingItemGroup.registerItemGroup();
        DisenchantingTags.registerTags();
    }
}

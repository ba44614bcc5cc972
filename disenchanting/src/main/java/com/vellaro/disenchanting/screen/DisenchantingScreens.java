/*
 * Creates the disenchanter's menu type with the packet-buffer constructor as its factory, so the
 * client opens the menu at the block the server names, and registers it as
 * disenchanting:disenchanting.
 */
package com.vellaro.disenchanting.screen;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public class DisenchantingScreens {
	
	public static class_3917<DisenchanterScreenHandler> DISENCHANTER_SCREEN_HANDLER 
	= new ExtendedScreenHandlerType<>(DisenchanterScreenHandler::new);
	
    public static void registerScreenHandlers() {
        class_2378.method_10230(class_7923.field_41187, new class_2960("disenchanting", "disenchanting"), 
        		DISENCHANTER_SCREEN_HANDLER);
    }

}

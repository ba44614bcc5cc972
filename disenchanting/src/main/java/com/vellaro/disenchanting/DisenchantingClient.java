/*
 * Client setup: registers the receiver for server-to-client item sync packets, then links the
 * disenchanter screen handler type to DisenchanterScreen's constructor so that opening the menu
 * shows that screen.
 */
package com.vellaro.disenchanting;

import com.vellaro.disenchanting.networking.DisenchantingMessages;
import com.vellaro.disenchanting.screen.DisenchanterScreen;
import com.vellaro.disenchanting.screen.DisenchantingScreens;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_3929;

public class DisenchantingClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
        DisenchantingMessages.registerS2CPackets();

        class_3929.method_17542(DisenchantingScreens.DISENCHANTER_SCREEN_HANDLER, DisenchanterScreen::new);
	}
}

/*
 * Registers the disenchanter menu type through a deferred register; its factory builds a
 * ContainerDisenchant from the window id, fields of the player inventory and a value read from the
 * extra data sent with the open request.
 */
package com.vellaro.disenchanting.registry;

import com.vellaro.disenchanting.block.disenchant.ContainerDisenchant;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MenuRegistry {
    /**
     * Entries take effect only after CONTAINERS is registered on a mod event bus.
     */
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "disenchanting");
    public static final RegistryObject<MenuType<ContainerDisenchant>> DISENCHANTER = CONTAINERS.register("disenchanter", () -> IForgeMenuType.create((windowId, inv, data) -> new ContainerDisenchant(windowId, inv.f_35978_.f_19853_, data.m_130135_(), inv, inv.f_35978_)));
}

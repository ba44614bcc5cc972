/*
 * Keeps a three-slot item inventory for a disenchanter block, saves and restores it under the
 * "inv" key of the block's data, and offers it to other code through the item handler capability.
 * The handler is built on first use and the same instance serves loading, saving and capability
 * requests. Changes to any slot mark the block entity as changed so the new contents get saved.
 */
package com.vellaro.disenchanting.blocks;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class DisenchanterBE extends BlockEntity {

    /**
     * Built only when first read; after invalidateCaps every holder of this optional sees it as
     * empty.
     */
    private LazyOptional<IItemHandler> handler = LazyOptional.of(this::createHandler);

    public DisenchanterBE(BlockPos blockPos, BlockState blockState) {
        super(ModBlocks.DISENCHANTER_TILE, blockPos, blockState);
    }

    public void tick() {
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        CompoundTag invTag = tag.m_128469_("inv");
        // The cast holds because createHandler returns an ItemStackHandler, which reads its slots
        // from the tag; a missing "inv" entry yields an empty tag.
        handler.ifPresent(h -> ((INBTSerializable<CompoundTag>) h).deserializeNBT(invTag));
        super.m_142466_(tag);
    }

    @Override
    public CompoundTag m_6945_(CompoundTag tag) {
        handler.ifPresent(h -> {
            // The serialized slots go under "inv", the same key that loading reads back.
            CompoundTag compound = ((INBTSerializable<CompoundTag>) h).serializeNBT();
            tag.m_128365_("inv", compound);
        });
        return super.m_6945_(tag);
    }

    private IItemHandler createHandler() {
        // 0 is the item to disenchant, 1 is the book, 2 is the output item
        return new ItemStackHandler(3) { // handles the slots in this BE

            @Override
            protected void onContentsChanged(int slot) {
                // Without this the world would not know the inventory changed and could skip
                // saving it.
                DisenchanterBE.this.m_6596_();
                super.onContentsChanged(slot);
            }

            public boolean isItemValid(int slot, @Nonnull ItemStack stack) {

                // For example, an enchanted sword passes, while a plain book or an unenchanted
                // stack is refused.
                if (slot == 0) // item to disenchant: must be enchanted, but not a book or a Quark "Ancient Tome"
                    return EnchantmentHelper.m_44831_(stack).isEmpty() ? false
                            : (stack.m_41720_() != Items.f_42517_
                                    && !stack.m_41778_().matches("item.quark.ancient_tome"));

                else if (slot == 1) // book slot
                    return stack.m_41720_() != Items.f_42517_ ? false : true;

                else // output slot (disabled)
                    return false;
            }

            @Override
            @Nonnull
            public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
                // Handing back the whole stack unchanged tells the caller nothing was inserted;
                // other slots fall through to the standard insert.
                if (slot == 1)
                    if (stack.m_41720_() != Items.f_42517_)
                        return stack;

                return super.insertItem(slot, stack, simulate);
    
            }
        };
    }

    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // The same handler is returned for every side, including a null side.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return handler.cast();

        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        // Neighbours holding the handler drop it when the block entity is removed or unloaded.
        super.invalidateCaps();
        handler.invalidate();
    }
}

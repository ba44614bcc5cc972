package com.vellaro.disenchanting.blocks;

import com.vellaro.disenchanting.Config;
import com.vellaro.disenchanting.Disenchanting;
import com.google.common.collect.ImmutableMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

/**
 * Menu around the disenchanter. Slot 2 shows the resulting enchanted book as a preview, and the
 * cost is charged only when that preview is taken.
 */
public class DisenchanterContainer extends AbstractContainerMenu {

    private BlockEntity tileEntity;
    private Player playerEntity;
    private IItemHandler playerInventory;
    private Enchantment firstEnchantment;
    /**
     * Holds the last slot event: -1 none pending, 0 item placed, 1 input removed, 2 output taken.
     * updateResult acts on it and resets it to -1, except when a placement cannot be paid for.
     */
    private int action;
    private int experienceCostSlider;
    private boolean requireXP;
    private boolean disenchanter_randomize;
    public final int[] enchantLevels = new int[1];

    public DisenchanterContainer(int windowId, Level world, BlockPos pos, Inventory playerInventory,
                                 Player playerEntity) {
        super(ModBlocks.DISENCHANTER_CONTAINER, windowId);
        tileEntity = world.m_7702_(pos);
        this.playerEntity = playerEntity;
        this.playerInventory = new InvWrapper(playerInventory);
        this.action = 0; // what the block already holds counts as placed, so the preview is built below
        this.requireXP = Config.DISENCHANTER_REQUIRES_XP.get();
        this.experienceCostSlider = Config.DISENCHANTER_COST.get();
        this.disenchanter_randomize = Config.DISENCHANTER_RANDOM_ENCHANTMENT.get();
        // Syncs index 0 of enchantLevels so the client screen sees the cost computed on the
        // server. -1 means there is no cost to show.
        this.m_38895_(DataSlot.m_39406_(enchantLevels , 0));

        // from the BE handler
        // slot X positions
        // X 26  =  enchanted items (max 1)
        // X 80  =  books
        // X 134 =  output

        tileEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(h -> {
            // disenchantment table slot "0"
            this.m_38897_(new SlotItemHandler(h, 0, 26, 25) {

                @Override
                public int m_6641_() { // maximum quantity per slot
                    return 1;
                }

                public boolean m_5857_(@Nonnull ItemStack itemStack) {
                    return EnchantmentHelper.m_44831_(itemStack).isEmpty() ? false : true;
                }

                public void m_142406_(Player playerEntity, ItemStack itemStack) {

                    // Counts as a removal only when the slot ends up empty.
                    if (h.getStackInSlot(0).m_41619_()) {
                        action = 1; // slot was removed
                    }
                    updateResult();
                }

                public void m_5852_(@Nonnull ItemStack itemStack) {
                    if (!itemStack.m_41619_()) {
                        // Set before the base call because updateResult reads it, and the base
                        // call alone does not recompute the output.
                        action = 0; // slot has new item
                    }
                    super.m_5852_(itemStack);
                    updateResult();
                    f_40218_.m_6596_(); // mark table as changed
                }

                public void m_6654_() {
                    super.m_6654_();
                    updateResult(); // recompute the output
                }
            });
        });

        tileEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(h -> {
            // disenchantment table slot "1"
            this.m_38897_(new SlotItemHandler(h, 1, 80, 25) {

                public boolean m_5857_(@Nonnull ItemStack itemStack) {
                    return itemStack.m_41720_() != Items.f_42517_ ? false : true;
                }

                public void m_142406_(Player playerEntity, ItemStack itemStack) {

                    if (h.getStackInSlot(1).m_41619_()) {
                        action = 1; // slot was removed
                    }
                    updateResult();
                }

                public void m_5852_(@Nonnull ItemStack itemStack) {
                    if (!itemStack.m_41619_()) {
                        action = 0; // slot has new item
                    }
                    super.m_5852_(itemStack);
                    updateResult();
                    f_40218_.m_6596_(); // mark table as changed
                }
            });
        });

        tileEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(h -> {
            // disenchantment table slot "2 - output slot"
            this.m_38897_(new SlotItemHandler(h, 2, 134, 25) {

                public boolean m_5857_(@Nonnull ItemStack stack) {
                    return false; // nothing can be placed into the output slot
                }

                public boolean m_8010_(Player playerEntity) { // creative players can always pick up, others only when the slot holds an item
                    return playerEntity.m_7500_() || m_6657_();
                }

                public void m_142406_(Player playerEntity, ItemStack itemStack) {
                    if (!itemStack.m_41619_()) {
                        action = 2; // the output was taken
                    }
                    updateResult();
                }
            });
        });

        layoutPlayerInventorySlots(8, 71);
        updateResult();
    }

    @Override
    public void m_6877_(Player playerEntity) { // clears the output slot when the menu is closed
        // The preview in slot 2 lives in the block's own handler. Clearing it on close keeps an
        // unpaid book from staying in the block.
        this.f_38839_.get(2).m_5852_(ItemStack.f_41583_); // clears slot 2
        super.m_6877_(playerEntity);
    }

    public String getCostString() {
        // An empty string hides the label when there is no cost, and for creative players.
        return (enchantLevels[0] < 0 || playerEntity.m_7500_()) ? "" : "Cost: ";
    }

    public String getExperienceCost() {
        // This makes sure there is NO text if there is no item in the disenchantment table
        // A value of '-1' = "not valid"
        return (enchantLevels[0] < 0 || playerEntity.m_7500_()) ? "" : String.valueOf(enchantLevels[0]);
    }

    public int getCostColor() {
        // red = 12542799
        // dark gray = 4144959
        return (playerEntity.f_36078_< enchantLevels[0]) ? 12542799 : 4144959;
    }

    public void updateResult() {
        // Does nothing when f_46443_ is set; the client gets the cost only through the synced data
        // slot.
        if (!playerEntity.f_19853_.f_46443_) {
            ItemStack enchantedItemStack = this.f_38839_.get(0).m_7993_();
            ItemStack bookItemStack = this.f_38839_.get(1).m_7993_();
            Map<Enchantment, Integer> enchantmentMap = EnchantmentHelper.m_44831_(enchantedItemStack); // loads a list of all enchantments

            switch (action) {

                case 0: // new item goes into either slot 0 or 1
                    if ((!enchantedItemStack.m_41619_()) &&
                            (!bookItemStack.m_41619_()) &&
                            (!enchantmentMap.isEmpty())) {
                    
                        int firstEnchantmentLevel = 0;
                        int loopCounter = 0;
                        Iterator<Map.Entry<Enchantment, Integer>> enchantmentList = enchantmentMap.entrySet().iterator();
                        int enchantmentCount = (enchantmentMap.size() - 1);
                        // Picks an index from 0 to size-1 inclusive. With 3 enchantments,
                        // enchantmentCount is 2 and nextInt(0, 3) yields 0, 1 or 2.
                        int randomEnchantment = (disenchanter_randomize) ? ThreadLocalRandom.current().nextInt(0, enchantmentCount + 1) : 0;

                        // iterates the enchantmentMap list up to the chosen index.
                        // looks for the random enchantment chosen above and sets enchantment and level.
                        // if disenchanter_randomize = false, the first enchantment is taken.
                        while (loopCounter <= randomEnchantment) {
                            Map.Entry<Enchantment, Integer> entry = enchantmentList.next();
                            if (loopCounter == randomEnchantment) {
                                firstEnchantment = entry.getKey();
                                firstEnchantmentLevel = entry.getValue();
                            }
                            loopCounter += 1;
                        }

                        int rarity = firstEnchantment.m_44699_().m_44716_();
                        int maxLevel = firstEnchantment.m_6586_();
                        // The float cast keeps the level ratio fractional: level 2 of max 4 gives
                        // 0.5, not 0. The result is truncated to int, and is -1 when XP is not
                        // required.
                        enchantLevels[0] = (requireXP) ? (int)((Disenchanting.RARITY_OFFSET - (rarity * Disenchanting.RARITY_MULTIPLIER * ((float)firstEnchantmentLevel / maxLevel))) * experienceCostSlider) : -1;

                        // Creative players skip this check. Breaking here leaves action at 0 and
                        // clears the output, so the next slot event recomputes.
                        if ((requireXP) && (enchantLevels[0] > playerEntity.f_36078_) && (!playerEntity.m_7500_())) {
                            this.f_38839_.get(2).m_5852_(ItemStack.f_41583_); // no earlier preview stays
                            break; // not enough xp
                        }

                        ItemStack newEnchantedBook = new ItemStack(Items.f_42690_); // Enchanted Book
                        EnchantmentHelper.m_44865_(ImmutableMap.of(firstEnchantment, firstEnchantmentLevel), newEnchantedBook);
                        this.f_38839_.get(2).m_5852_(newEnchantedBook); // set slot to new item    
                        action = -1;

                    }
                    break;

                case 1: // item or book is removed from slot 0 or 1
                    this.f_38839_.get(2).m_5852_(ItemStack.f_41583_); // output slot is cleared
                    // 0 keeps "Cost: 0" visible while XP is required; -1 hides the label.
                    enchantLevels[0] = (requireXP) ? 0 : -1; // reset cost value
                    action = -1;
                    break;

                case 2: // item is removed from slot 2
                    ItemStack newOutputItem;

                    if (requireXP) {
                        // Charged only here, when the preview is taken, using the cost computed at
                        // placement.
                        playerEntity.m_6749_(-enchantLevels[0]); // removes xp
                        enchantLevels[0] = 0;
                    } else {
                        enchantLevels[0] = -1;
                    }

                    this.f_38839_.get(1).m_6201_(1); // remove book from enchanting table
                    // firstEnchantment is the one chosen at the last placement. enchantmentMap was
                    // read from slot 0 at the start of this call.
                    enchantmentMap.remove(firstEnchantment); // removes selected enchantment from map

                    // if the disenchanted item is an enchanted book
                    if (enchantedItemStack.m_41720_() == Items.f_42690_) {
                        if (enchantmentMap.size() > 0) {
                            newOutputItem = new ItemStack(Items.f_42690_); // if enchantmap still has more
                        } else {
                            newOutputItem = new ItemStack(Items.f_42517_); // if no more enchantments
                        }
                    } else {
                        // Other items keep their type; the reduced map is written onto the copy.
                        newOutputItem = enchantedItemStack.m_41777_(); // a copy of the enchanted item
                    }

                    EnchantmentHelper.m_44865_(enchantmentMap, newOutputItem);
                    this.f_38839_.get(0).m_5852_(newOutputItem); // transfers modifications to the enchanted item slot
                    action = -1;
                    break;
            }

            m_38946_(); // this must always be called whenever an input is made
        }
    }

    @Override
    public boolean m_6875_(Player playerIn) {
        // Throws if the block entity has no level.
        return m_38889_(ContainerLevelAccess.m_39289_(Objects.requireNonNull(this.tileEntity.m_58904_()), this.tileEntity.m_58899_()), this.playerEntity, ModBlocks.DISENCHANTER);
    }

    /**
     * Adds amount slots in a row, dx pixels apart, with consecutive handler indices. Returns the
     * next unused index.
     */
    private int addSlotRange(IItemHandler handler, int index, int x, int y, int amount, int dx) {
        for (int i = 0 ; i < amount ; i++) {
            m_38897_(new SlotItemHandler(handler, index, x, y));
            x += dx;
            index++;
        }
        return index;
    }

    /**
     * Stacks verAmount rows dy pixels apart, continuing the index across rows.
     */
    private int addSlotBox(IItemHandler handler, int index, int x, int y, int horAmount, int dx, int verAmount, int dy) {
        for (int j = 0 ; j < verAmount ; j++) {
            index = addSlotRange(handler, index, x, y, horAmount, dx);
            y += dy;
        }
        return index;
    }

    private void layoutPlayerInventorySlots(int leftCol, int topRow) {
        // Player inventory
        addSlotBox(playerInventory, 9, leftCol, topRow, 9, 18, 3, 18);
        // Hotbar
        topRow += 58;
        // Player indices 0-8 become menu slots 30-38, 58 pixels below the first row (71 + 58 =
        // 129).
        addSlotRange(playerInventory, 0, leftCol, topRow, 9, 18);
    }

    /**
     * Returning empty tells the caller to stop repeating the shift-click. The copy is returned
     * only when something moved, and not for the output, so one click takes one book.
     */
    public ItemStack m_7648_(Player playerIn, int index) {
        // This method is responsible for moving items between the custom slots and the
        // player inventory. Array locations 0-2 are for custom slots.
        // Locations 3-38 are for player inventory slots.

        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {

            ItemStack stack = slot.m_7993_();
            itemstack = stack.m_41777_(); // copy kept to compare counts afterwards

            if (index < 3) {

                // The range end 39 is exclusive; true fills from the last slot backward.
                if (!m_38903_(stack, 3, 39, true)) { // player inventory
                    return ItemStack.f_41583_;
                }

                // Set only once the book has moved, so a full inventory leaves no take pending.
                if (index == 2) {
                    action = 2; // item is removed from output slot
                }

                // Lets the slot react to the moved amount before the count check below.
                slot.m_40234_(stack, itemstack);
            } else {

                // Books are tried first, so a book never goes to slot 0.
                if (stack.m_41720_() == Items.f_42517_) {
                    // book slot
                    if (!m_38903_(stack, 1, 2, false)) { // transfer the stack to the book slot
                        return ItemStack.f_41583_;
                    }
                } else if ((!EnchantmentHelper.m_44831_(stack).isEmpty()) &&
                            (stack.m_41720_() != Items.f_42517_) &&
                            (!stack.m_41778_().matches("item.quark.ancient_tome"))) {
                    // enchantment item slot
                    if (!m_38903_(stack, 0, 1, false)) { // transfer the stack to the item slot
                        return ItemStack.f_41583_;
                    }

                } else if (index < 30) { // shift from main player inventory slots to hot-bar slots
                    if (!m_38903_(stack, 30, 39, false)) {
                        return ItemStack.f_41583_;
                    } // first number is start, second is end (exclusive) of the slot numbers transferred to
                } else if (index < 39) {
                    if (!m_38903_(stack, 3, 30, false)) { // shift from hot bar back to main inventory
                        return ItemStack.f_41583_;
                    }
                }
            }

            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved.
            if (stack.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            // Reports the move as a take, so taking from slot 2 charges the cost the same way a
            // click does.
            slot.m_142406_(playerIn, stack);
        }

        // Recomputes even when nothing moved, so the output follows the current slots.
        updateResult();
        return index == 2 ? ItemStack.f_41583_ : itemstack;
    }
}

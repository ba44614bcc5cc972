package com.vellaro.disenchanting.block.disenchant;

import com.vellaro.disenchanting.data.DataTags;
import com.vellaro.disenchanting.gui.ContainerBase;
import com.vellaro.disenchanting.registry.BlockRegistry;
import com.vellaro.disenchanting.registry.MenuRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemUtil;
import net.neoforged.neoforge.transfer.item.ResourceHandlerSlot;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public class ContainerDisenchant extends ContainerBase
{
    protected TileDisenchant tile;
    /**
     * These are float literals widened to double, so the stored values are slightly off: 0.03F
     * becomes about 0.0299999993.
     */
    public static double RARITY_MULTIPLIER = 0.03F;
    public static double RARITY_OFFSET = 1.8F;
    
    public ContainerDisenchant(int windowId, Level world, BlockPos pos, Inventory playerInventory, Player player)
    {
        super(MenuRegistry.DISENCHANTER.get(), windowId);
        this.tile = (TileDisenchant)world.getBlockEntity(pos);
        this.playerEntity = player;
		this.playerInventory = playerInventory;
		//track int fields from tile entity; must keep this above slot declarations as well as call it again after creating slots
		this.trackAllIntFields(this.tile, TileDisenchant.Fields.values().length);
		
		var inputSlots = this.tile.inputSlots;
		var outputSlots = this.tile.outputSlots;
		// keeping track of size of each inventory for when shift-clicking stacks between inventories
		this.endInv = inputSlots.size() + outputSlots.size(); 
		
		// enchanting slot
		addSlot(new ResourceHandlerSlot(inputSlots, inputSlots::set, 0, 29, 25) {
			//track 'enchanting' item changes for calcs
			@Override protected void setStackCopy(ItemStack stack) {
				super.setStackCopy(stack);
				// Every change to an input rebuilds the preview book, cost and blacklist flag.
				createOutputItem();
				ContainerDisenchant.this.tile.setChanged();
			}
		});
		
		// book slot
		addSlot(new ResourceHandlerSlot(inputSlots, inputSlots::set, 1, 83, 25){
			//track 'book' item changes for calcs
			@Override protected void setStackCopy(ItemStack stack) {
				super.setStackCopy(stack);
				createOutputItem();
				ContainerDisenchant.this.tile.setChanged();
			}
		});
		
		// disenchanting output slot
		addSlot(new DisenchantOutputSlot(outputSlots, 0, 137, 25) {
			//actions when taking item out of output slot
			@Override
			public void onTake(Player player, ItemStack itemStack) {
				// Taking the preview applies the real disenchant. The preview is then rebuilt from
				// the changed inputs.
				disenchantItem(player, itemStack); 
				ContainerDisenchant.this.tile.setChanged(); // update tile entity on take output item
				createOutputItem(); //just in case for blacklist update
			}
			//mark tile entity changed when output slot is set
			@Override
			protected void setStackCopy(ItemStack stack) {
				super.setStackCopy(stack);
				ContainerDisenchant.this.tile.setChanged();
			}
		});

		layoutPlayerInventorySlots(11, 71); //player inventory
		
		//track int fields from tile entity; must track this AFTER creating slots
		this.trackAllIntFields(this.tile, TileDisenchant.Fields.values().length);
		// Rebuilds the preview and blacklist flag from the items loaded with the block.
		this.createOutputItem(); //run now for blacklist after reloading items
    }

	@Override
	public void removed(Player player)
	{
		super.removed(player);
		if (!player.level().isClientSide()) 
		{
			//clear preview slot on exit
			this.tile.outputSlots.set(0, ItemResource.EMPTY, 0);
		}
		this.tile.currentUser = null;
	}
	
    // Handles the actual process of returning a book and enchantment level to the player
	public void disenchantItem(Player player, ItemStack itemEnchantedBook)
	{
		// Checked before anything changes. A player below the cost leaves the item, the levels and
		// the books untouched.
		if(TileDisenchant.REQUIRES_EXPERIENCE.get() && !player.isCreative() && player.experienceLevel < tile.getCost()) return;
		
		Boolean itemBroke = false;
		BlockPos p = tile.getBlockPos();
		// Read before any change. outputItem is a copy of it, so the slot changes only through the
		// set below.
		ItemStack inputEnchantedItem = ItemUtil.getStack(tile.inputSlots, 0);
		
		// Remove XP levels if requested
		if(TileDisenchant.REQUIRES_EXPERIENCE.get() && !player.isCreative())
		{
			// Remove only the calculated cost (cost calculation already includes slider multiplier)
			player.giveExperienceLevels(-tile.getCost());
		}
		
		// Enchantment functions below
		Holder<Enchantment> enchantmentToRemove = getEnchantmentFromItem(itemEnchantedBook);
		ItemEnchantments currentEnchantments = EnchantmentHelper.getEnchantmentsForCrafting(ItemUtil.getStack(tile.inputSlots, 0));

		// Counted before removal. The anvil cost reset applies only when the removed enchantment
		// was the item's only one.
		int numEnchantments = currentEnchantments.size();
		ItemStack outputItem = inputEnchantedItem.copy();

		// Reset anvil cost if enabled and item has only one enchantment
		if (DisenchantingHelper.shouldResetAnvilCost(TileDisenchant.RESET_ANVIL_COST.get(), numEnchantments))
		{
			outputItem.set(DataComponents.REPAIR_COST, 0);
		}

		// Remove the enchantment - always set to 0 to completely remove it
		EnchantmentHelper.updateEnchantments(outputItem, mutable -> mutable.set(enchantmentToRemove, 0));

		// Reduce damage to item if enabled (or break item if no durability left)
		if(TileDisenchant.DAMAGE_ITEM.get() && outputItem.isDamageableItem())
		{
			int currentDamage = outputItem.getDamageValue();
			int maxDamage = outputItem.getMaxDamage();
			DisenchantingHelper.DamageResult damageResult = DisenchantingHelper.calculateDamage(currentDamage, maxDamage, TileDisenchant.DAMAGE_PERCENT.get());

			if (damageResult.destroyed())
			{
				// Item will break - replace with air (empty ItemStack)
				outputItem = new ItemStack(Items.AIR);
				itemBroke = true;
			}
			else
			{
				// Item will survive - apply the damage
				outputItem.setDamageValue(damageResult.newDamage());
			}
		}

		// If the result is an enchanted book with no enchantments left, convert to vanilla book
		if (outputItem.is(Items.ENCHANTED_BOOK))
		{
			ItemEnchantments remaining = EnchantmentHelper.getEnchantmentsForCrafting(outputItem);
			if (remaining.isEmpty())
			{
				outputItem = new ItemStack(Items.BOOK);
			}
		}

		tile.getLevel().playLocalSound(p.getX(), p.getY(), p.getZ(), // sound when applying changes
		itemBroke ? SoundEvents.ITEM_BREAK.value() : SoundEvents.ENCHANTMENT_TABLE_USE,
		SoundSource.BLOCKS, 1F, 1.25f, false);

		// put the modified item back into the enchanting slot
		tile.inputSlots.set(0, outputItem.isEmpty() ? ItemResource.EMPTY : ItemResource.of(outputItem), outputItem.getCount());
		
		// consume one book from the book slot
		try (Transaction tx = Transaction.openRoot()) {
			 tile.inputSlots.extract(1, ItemResource.of(Items.BOOK), 1, tx);
			 tx.commit();
		}
	}
    
    // Handles updating the output slot with max 1 enchanted book with an enchantment from the item
    public void createOutputItem()
	{
    	// The server decides the preview and the tracked fields. The client only sees what is
    	// synced.
    	if(!playerEntity.level().isClientSide()) //server only
    	{
			ItemStack input = ItemUtil.getStack(tile.inputSlots, 0);
			ItemStack books = ItemUtil.getStack(tile.inputSlots, 1);

			// A preview needs an input with at least one enchantment and a plain book. Enchanted
			// books in slot 1 do not count.
			if (isItemEnchanted(input) && books.is(Items.BOOK)) //update output based on correct inputs
			{
				int cost = 0;
				boolean hasEnoughXP = false;
				// With RANDOM_ENCHANTMENT on, a new pick is made each time this runs, so any input
				// change can switch the previewed enchantment.
				Holder<Enchantment> selectedEnchantment = getEnchantmentFromItem(input);
				int selectedEnchantmentLevel = getEnchantmentLevelFromItem(selectedEnchantment, input);
				if (!selectedEnchantment.is(DataTags.BLACKLIST)) {   //determine if enchantment is not blacklisted
					tile.setField(TileDisenchant.Fields.BLACKLIST.ordinal(), 0);
					boolean requiresXP = TileDisenchant.REQUIRES_EXPERIENCE.get();
					boolean isCreative = playerEntity.isCreative();

					//calculate and show the cost only if experience is required and the player is not in creative mode
					if (DisenchantingHelper.shouldShowCost(requiresXP, isCreative))
					{	
						// get the enchantment's info for cost calculations
						int rarity = selectedEnchantment.value().getWeight();
						int maxLevel = selectedEnchantment.value().getMaxLevel();
						cost = DisenchantingHelper.calculateCost(rarity, selectedEnchantmentLevel, maxLevel, TileDisenchant.COST_SLIDER.get(), RARITY_OFFSET, RARITY_MULTIPLIER);
							
						// Only set when the cost is shown. Otherwise it stays false, but
						// shouldCreateOutput still passes because XP is then either not required
						// or the player is in creative.
						hasEnoughXP = playerEntity.experienceLevel >= cost;

						// track cost number in container
						tile.setField(TileDisenchant.Fields.COST.ordinal(), cost);
						// show cost
						tile.setField(TileDisenchant.Fields.SHOWCOST.ordinal(), 1);
					}
					else //hide cost
					{
						tile.setField(TileDisenchant.Fields.SHOWCOST.ordinal(), 0);
					}

					//update the ghost slot with the output item if: player has enough experience levels OR doesn't require experience OR is in creative mode
					if (DisenchantingHelper.shouldCreateOutput(requiresXP, isCreative, hasEnoughXP))
					{
						// create the 'output' item for the ghost output slot
						ItemStack enchantedBook = new ItemStack(Items.ENCHANTED_BOOK);
						EnchantmentHelper.updateEnchantments(enchantedBook, mutable -> mutable.set(selectedEnchantment, selectedEnchantmentLevel));
						tile.outputSlots.set(0, ItemResource.of(enchantedBook), enchantedBook.getCount());
					}
					else
					{
						// clear the ghost output slot
						tile.outputSlots.set(0, ItemResource.EMPTY, 0);
					}
				}
				else {   // decorate red only for blacklisted enchantments
					tile.setField(TileDisenchant.Fields.BLACKLIST.ordinal(), 1);
					tile.outputSlots.set(0, ItemResource.EMPTY, 0);
				}
			}
			else // clear 'output' slot item if the inputs aren't available
			{
				// Resets every tracked field, so the client shows no cost or blacklist mark.
				tile.outputSlots.set(0, ItemResource.EMPTY, 0);
				tile.setField(TileDisenchant.Fields.BLACKLIST.ordinal(), 0);
				tile.setField(TileDisenchant.Fields.SHOWCOST.ordinal(), 0);
				tile.setField(TileDisenchant.Fields.COST.ordinal(), 0);
			}
    	}
	}
	
	// Checks if an item has an enchant
    public Boolean isItemEnchanted (ItemStack itemStack)
	{
		var enchants = EnchantmentHelper.getEnchantmentsForCrafting(itemStack);
		return !enchants.isEmpty();
	}
    
    // Returns the level of the given enchantment on an item
    public int getEnchantmentLevelFromItem (Holder<Enchantment> enchantment, ItemStack enchantedItem)
    {
		ItemEnchantments enchantments = EnchantmentHelper.getEnchantmentsForCrafting(enchantedItem);
        // This gives 0 if the item lacks the enchantment.
        return enchantments.getLevel(enchantment);
    }
    
    // Gets an enchantment from an item: a random one if configured, otherwise the first
    public Holder<Enchantment> getEnchantmentFromItem(ItemStack enchantedItem)
    {
		ItemEnchantments enchantments = EnchantmentHelper.getEnchantmentsForCrafting(enchantedItem);
        List<Holder<Enchantment>> enchantmentList = new ArrayList<>(enchantments.keySet());
        // nextInt fails on an empty list. Callers reach this only for items that have at least one
        // enchantment.
        int enchantmentNumber = TileDisenchant.RANDOM_ENCHANTMENT.get() ? ThreadLocalRandom.current().nextInt(0, enchantmentList.size()) : 0;
        return enchantmentList.get(enchantmentNumber);
    }

    @Override
    public boolean stillValid(Player playerIn)
    {
    	// Checks the block type and the player's distance for the stored playerEntity, not
    	// playerIn.
    	return stillValid(ContainerLevelAccess.create(this.tile.getLevel(), this.tile.getBlockPos()), this.playerEntity, BlockRegistry.DISENCHANTER.get());
    }
    
	// shift clicks a stack - required otherwise game crashes 
	public ItemStack quickMoveStack(Player playerIn, int index)
	{
		try{ //avoid crashes
		// Copied before moveItemStackTo shrinks the stack, so the full output book is still known
		// after it moves.
		ItemStack extractedItem = this.slots.get(index).getItem().copy();
		int playerStart = this.endInv;
        // The 36 player slots are 27 main slots plus 9 hotbar slots, placed right after the
        // machine slots.
        int playerEnd = this.endInv + 36;
        ItemStack itemstack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot == null || !slot.hasItem()) return itemstack;
        ItemStack stack = slot.getItem();
		itemstack = stack.copy();
        // Machine slots empty into the player inventory. Player slots move into the machine slots
        // startInv to endInv.
        if(index < this.endInv) { // swap from opposite inv
        	if(!this.moveItemStackTo(stack, playerStart, playerEnd, false))
        		return ItemStack.EMPTY;        	
        } else { // swap from player inv
        	if(index <= playerEnd) {
        		if(!this.moveItemStackTo(stack, this.startInv, this.endInv, false))
        			return ItemStack.EMPTY;
        	}
        } 
         // if nothing is left in the slot
         if (stack.isEmpty())
         {
        	 slot.set(ItemStack.EMPTY); // stacks are already allowed to be empty
			 // Moving the preview book out by shift-click applies the disenchant once, through the same
			 // take as a click. EMPTY then ends the shift-click, so one click takes one book.
			 if(index == 2) { // index == 2 is the output slot - use the extracted item to create disenchanted output
				 slot.onTake(playerIn, extractedItem);
				 return ItemStack.EMPTY;
			 }
         }
         else
         {
        	 slot.setChanged(); 
         }
		 // Nothing moved, so EMPTY stops the shift-click loop from repeating.
		 if (stack.getCount() == itemstack.getCount()) return ItemStack.EMPTY;	 
		 slot.onTake(playerIn, stack);
		 return itemstack; 
        }catch (Exception e) {
        	return ItemStack.EMPTY;
        }
	}
    
    @Override
    public void initializeContents(int stateId, List<ItemStack> items, ItemStack carried) 
    {
        super.initializeContents(stateId, items, carried);
        this.createOutputItem(); //just in case for output slot
    }
}

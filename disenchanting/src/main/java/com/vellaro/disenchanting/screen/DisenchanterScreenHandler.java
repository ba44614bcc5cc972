/*
 * Runs the disenchanting menu: the player puts an enchanted item and a book into the block's
 * inventory, and the server offers a preview enchanted book carrying one of the item's
 * enchantments in the output slot. Writing to the item or book slot calls tryCreateOutputItem,
 * which picks the enchantment, checks the blacklist tag, works out the cost and publishes cost and
 * flags through propertyDelegate for the screen. Taking the preview, by click or shift-click,
 * calls disenchantItem, which charges XP, strips that enchantment, may damage the item, uses one
 * book and writes the item back, and that write builds the next preview.
 */
package com.vellaro.disenchanting.screen;

import com.vellaro.disenchanting.config.DisenchantingConfig;
import com.vellaro.disenchanting.data.DisenchantingTags;
import com.google.common.collect.ImmutableMap;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1772;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.minecraft.class_7923;

/**
 * Three container slots (item, book, output) plus three synced ints: cost, blacklist flag and
 * has-enough-XP flag, the order in which the block entity keeps and saves them.
 */
public class DisenchanterScreenHandler extends class_1703 {

	private final class_1263 inventory;
	private final class_1657 player;
	private final class_3913 propertyDelegate;
	private final int SLOT_ITEM = 0;
	private final int SLOT_BOOK = 1;
	private final int SLOT_OUTPUT = 2;
	private final int YES = 1;
	private final int NO = 0; 
	/**
	 * Indices into propertyDelegate in the order given above: 0 cost, 1 blacklist flag, 2
	 * enough-XP flag; YES and NO are the values the two flags hold.
	 */
	private final int PROPERTY_COST = 0;
	private final int PROPERTY_HAS_ENOUGH_XP = 2;
	private final int PROPERTY_IS_BLACKLISTED = 1;
	
    public DisenchanterScreenHandler(int syncId, class_1661 inventory, class_2540 buf) {
        // Client-side constructor: reads the block position from the packet buffer, looks up that
        // block entity in the player's world and gives it a fresh three-int property array for the
        // synced values.
        this(syncId, inventory, inventory.field_7546.method_37908().method_8321(buf.method_10811()), new class_3919(3));
    }

    public DisenchanterScreenHandler(int syncId, class_1661 playerInventory, class_2586 entity, class_3913 delegate) {
        super(DisenchantingScreens.DISENCHANTER_SCREEN_HANDLER, syncId);        
        method_17359(((class_1263) entity), 3);
        this.inventory = ((class_1263) entity);
        this.player = playerInventory.field_7546;
        this.propertyDelegate = delegate;
        inventory.method_5435(playerInventory.field_7546);

        // Add slots for the inventory
        this.method_7621(new class_1735(inventory, SLOT_ITEM, 29, 25) {
			@Override
        	public boolean method_7680(class_1799 stack) {
        		// Accepts only stacks with at least one enchantment, enchanted books included,
        		// that aren't in the immune tag.
        		return (class_1890.method_8222(stack).size() > 0) && ((!stack.method_31573(DisenchantingTags.DISENCHANTER_IMMUNE)));
        	}
			
			@Override
			public void method_7667(class_1657 player, class_1799 stack) {
				super.method_7667(player, stack);
				clearOutputSlot();
                method_7668();
			}
			
        	@Override
            public void method_48931(class_1799 stack) {
            	super.method_48931(stack);
            	// Every write into this slot, including the one disenchantItem makes with the
            	// stripped item, recomputes the preview.
            	tryCreateOutputItem();
                method_7668();
            }        	
        });

        this.method_7621(new class_1735(inventory, SLOT_BOOK, 83, 25) {
        	@Override
        	public boolean method_7680(class_1799 stack) {
        		return stack.method_7909() == class_1802.field_8529;
        	}
			
			@Override
			public void method_7667(class_1657 player, class_1799 stack) {
				super.method_7667(player, stack);
				// Taking part of the book stack keeps the preview; it is cleared only once no book
				// or no enchanted item is left.
				if (!inputSlotsValid()) { 
					clearOutputSlot();
				}
                method_7668();
			}
			
        	@Override
            public void method_48931(class_1799 stack) {
            	super.method_48931(stack);
            	tryCreateOutputItem();
                method_7668();
            }        	
        });
	
        this.method_7621(new class_1735(inventory, SLOT_OUTPUT, 137, 25) {
        	@Override
        	public boolean method_7680(class_1799 stack) {
        		// Nothing may be placed here. This slot doesn't override the write hook, so
        		// tryCreateOutputItem can set the preview without starting another recomputation.
        		return false;
        	}
			
			@Override
			public void method_7667(class_1657 player, class_1799 stack) {
				// Runs before super, so the charge, the item change and the book use happen as the
				// preview is taken; the stack passed is the preview book.
				disenchantItem(stack);
				super.method_7667(player, stack);
                method_7668();
			}
        });
        
        // Add the player's inventory slots
        layoutPlayerInventorySlots(playerInventory, 11, 71);
        // Registers the three ints so their values reach the client screen.
        method_17360(delegate);
        // Closing cleared the preview while the inputs stayed in the block, so opening builds it again.
        tryCreateOutputItem();
    }

    /*
     * Clear the output slot before closing.
     */
    @Override
    public void method_7595(class_1657 player) {
        // The preview exists only while the menu is open; clearing it before super leaves no
        // enchanted book sitting in the block's output slot.
        clearOutputSlot();
        super.method_7595(player);
    }
    
    public void disenchantItem(class_1799 outputEnchantedBook) {
        
    	if (!player.method_37908().method_8608()) {
    
            boolean itemBroke = false;
    		class_1735 itemSlot = method_7611(SLOT_ITEM);
            class_1735 bookSlot = method_7611(SLOT_BOOK);
    		class_1799 inputEnchantedItem = itemSlot.method_7677();
   			
			// Take XP if necessary and possible
			if (DisenchantingConfig.requiresExperience && !player.method_7337()) {
				// Charges the cost tryCreateOutputItem stored, under the same two conditions it
				// used when computing it, by passing it negated.
				player.method_7316(-propertyDelegate.method_17390(PROPERTY_COST));
			}
        	
			// The preview holds exactly one enchantment, so index 0 is the one chosen in
			// tryCreateOutputItem.
			class_1887 enchantmentToRemove = getEnchantmentFromItemStack(outputEnchantedBook, 0);
			
			Map<class_1887, Integer> enchantmentMap = class_1890.method_8222(inputEnchantedItem);  
			// The count is taken before removal, so resetCost applies only when the item is losing
			// its last enchantment.
			int numEnchantments = enchantmentMap.size();
			enchantmentMap.remove(enchantmentToRemove);
			
			class_1799 outputItem = inputEnchantedItem.method_7972();

			if (DisenchantingConfig.resetCost && numEnchantments == 1) {
				outputItem.method_7927(0);
			} 
			
			class_1890.method_8214(enchantmentMap, outputItem);
			
			if (DisenchantingConfig.damageItem && outputItem.method_7963()) {
        	    // Damage is a share of the maximum: max 250, damage 100 and damagePercent 25 give
        	    // 62.5, cut to 62, so new damage is 162 and durability left is 150 - 62 = 88.
        	    float durabilityToReduceBy = outputItem.method_7936() * (DisenchantingConfig.damagePercent / 100F);
        	    int currentDurability = outputItem.method_7936() - outputItem.method_7919();
	        	int newDamage = (outputItem.method_7919() + (int) durabilityToReduceBy);
	        	int newDurability = (currentDurability - (int) durabilityToReduceBy); 
	        	// Less than one point left counts as breaking: the item is replaced and the break
	        	// sound is picked below.
	        	if (newDurability < 1) {
	        		outputItem = new class_1799(class_1802.field_8162);
	        		itemBroke = true;
	        	}
	        	else {
	        		outputItem.method_7974(newDamage);
	        	}
			}

			// An enchanted book input becomes a plain book once its last enchantment is gone,
			// otherwise a new enchanted book holding only the remaining enchantments, so nothing
			// else set on the copy above is kept.
			if (outputItem.method_31574(class_1802.field_8598)) {
				if (enchantmentMap.size() == 0) {
	    			outputItem = new class_1799(class_1802.field_8529);
	    		}
				else {
					outputItem = new class_1799(class_1802.field_8598);
					class_1890.method_8214(enchantmentMap, outputItem);
				}
			}

        	// Played at the player's position with no player left out; pitch is 0.9 plus a random
        	// share of 0.1.
        	player.method_37908().method_8396((class_1657) null, player.method_24515(), itemBroke ? class_3417.field_15075 : class_3417.field_15119, class_3419.field_15245, 1f, 0.9F + player.method_37908().field_9229.method_43057() * 0.1F);

			// The book is used before the item is written back because that write recomputes the
			// preview: if this was the last book, the inputs are invalid and the output is cleared
			// instead of refilled.
			bookSlot.method_7671(1);
            
			itemSlot.method_48931(outputItem);

    	}
    }             
    
    public void tryCreateOutputItem() {
    
    	if (!player.method_37908().field_9236) {
    	
	        class_1799 inputStack = method_7611(SLOT_ITEM).method_7677();
	        final int VAL_NO_COST = -1;
			float COST_REDUCER = 0.35f;
			float COST_SPREADER = 4f;
			
	        if (inputSlotsValid()) {
	            
	        	int selectedEnchantmentLevel = 0;
		    	int cost = 0;
		    	int slider = DisenchantingConfig.costSlider;
		    	boolean hasEnoughXP = false;
		    	int enchantmentNumber = 0;
        	
	    	    if (DisenchantingConfig.randomEnchantment) {
	    		       // The bound is the item's enchantment count, which inputSlotsValid
	    		       // guarantees is at least 1, so the range is never empty.
	    		       enchantmentNumber = ThreadLocalRandom.current().nextInt(0, (class_1890.method_8222(inputStack).size())); 
	    	    }
	    	    
	    	    class_1887 selectedEnchantment = getEnchantmentFromItemStack(inputStack, enchantmentNumber);
	    			
				// Enchanted books keep their levels in the stored enchantment list, so read it from there
				selectedEnchantmentLevel = inputStack.method_31574(class_1802.field_8598) ? class_1890.method_37424(class_1772.method_7806(inputStack).method_10602(enchantmentNumber)) : class_1890.method_8225(selectedEnchantment, inputStack);
				
				// Not in the blacklist tag?
				if (!class_7923.field_41176.method_40290(class_7923.field_41176.method_29113(selectedEnchantment).orElse(null)).method_40220(DisenchantingTags.DISENCHANTER_BLACKLIST))
				{    			    
					
					propertyDelegate.method_17391(PROPERTY_IS_BLACKLISTED, NO);
				
					// Work out the cost if experience is required
					if (DisenchantingConfig.requiresExperience && !player.method_7337()) {
	        			int rarity = selectedEnchantment.method_8186().method_8197();
	        	    	// Cost = max((level + invertRarity(rarity)) * 0.35 * (slider/2 +
	        	    	// slider²/4), 1), truncated. Level 3, rarity 2, slider 4: (3 + 5) * 0.35 =
	        	    	// 2.8, times 2 + 4 = 6, gives 16.8, so 16. A slider of 0 gives 0, raised
	        	    	// to 1.
	        	    	cost = (int) Math.max(( ((selectedEnchantmentLevel + invertRarity(rarity)) * COST_REDUCER) * (slider / 2f + (slider * slider / COST_SPREADER)) ), 1f);
	        	    	hasEnoughXP = player.field_7520 >= cost;
	        	    	propertyDelegate.method_17391(PROPERTY_COST, cost);
	        	    	propertyDelegate.method_17391(PROPERTY_HAS_ENOUGH_XP, hasEnoughXP ? YES : NO);
	        		}
	        		else {
	        			propertyDelegate.method_17391(PROPERTY_COST, VAL_NO_COST);
	        		}

					// The preview is offered when XP isn't required, when the player can pay, or
					// to players excused from paying; otherwise the output is emptied while the
					// cost stays shown in red.
					if (!DisenchantingConfig.requiresExperience || (DisenchantingConfig.requiresExperience && hasEnoughXP) || player.method_7337()) {
			            class_1799 enchantedBook = new class_1799(class_1802.field_8598);
		        	    class_1890.method_8214(ImmutableMap.of(selectedEnchantment, selectedEnchantmentLevel), enchantedBook);
			        	method_7611(SLOT_OUTPUT).method_48931(enchantedBook);
					}
					else {
						clearOutputSlot();
					}
				} 
				else {
		    		propertyDelegate.method_17391(PROPERTY_IS_BLACKLISTED, YES);
					clearOutputSlot();
				}
					
	        } 
	        else {
	        	// Invalid inputs reset the cost to the -1 marker and the blacklist flag to NO, so
	        	// the screen shows no cost and the normal texture.
	        	clearOutputSlot();
				propertyDelegate.method_17391(PROPERTY_COST, VAL_NO_COST);
				propertyDelegate.method_17391(PROPERTY_IS_BLACKLISTED, NO);
	        }
        
    	}
    }
    
    public boolean inputSlotsValid() {
    	return ( method_7611(SLOT_BOOK).method_7677().method_31574(class_1802.field_8529) && (isEnchantedItem(method_7611(SLOT_ITEM).method_7677())) );
    }

    /**
     * Turns a rarity value into a cost addition that grows as the value shrinks: 1 gives 10, 2
     * gives 5, 5 gives 2, 10 gives 1; 20 and unlisted values give 0.
     */
    public int invertRarity(int rarity) {

    	int value = 0;
    	  
  	  	switch (rarity) {
  	  		case 1: value = 10; break;
  	  		case 2: value = 5; break; 		     
  	  		case 5: value = 2; break;
  	  		case 10: value = 1; break;
  	  		case 20: value = 0; break;
  	  		default: value = 0;
  	  	}
  	  	
  	  	return value;
    }
    
    public int getCost() {
    	return propertyDelegate.method_17390(PROPERTY_COST);
    }
    
    public boolean isBlacklisted() {
    	return propertyDelegate.method_17390(PROPERTY_IS_BLACKLISTED) == YES;
    }
    
    public boolean hasEnoughXP() {
    	return propertyDelegate.method_17390(PROPERTY_HAS_ENOUGH_XP) == YES;
    }
    
    public void clearOutputSlot() {
    	method_7611(SLOT_OUTPUT).method_48931(class_1799.field_8037);
    }
    
    public boolean isEnchantedItem(class_1799 stack) {
        
            Map<class_1887, Integer> enchantments = class_1890.method_8222(stack);
            
            if (enchantments.size() > 0) {
                return true;
            }

        return false;
    }

    
    /**
     * Walks the map's iterator enchantmentNumber + 1 times and returns the key at that position,
     * so the result follows the map's iteration order; an index at or past the map's size makes
     * next() throw.
     */
    public class_1887 getEnchantmentFromItemStack(class_1799 enchantedItem, int enchantmentNumber) {
   	
		class_1887 selectedEnchantment = null;

		Map<class_1887, Integer> enchantmentMap = class_1890.method_8222(enchantedItem);
		Iterator<Map.Entry<class_1887, Integer>> enchantmentIterator = enchantmentMap.entrySet().iterator();
		
	    // Get the selected enchantment in the list
		for (int loopCounter = 0; loopCounter <= enchantmentNumber; loopCounter++) {
			Map.Entry<class_1887, Integer> entry = enchantmentIterator.next();
			if (loopCounter == enchantmentNumber) {
				selectedEnchantment = entry.getKey();
				break;
			}
		}
    	
    	return selectedEnchantment;
    }
    
    
    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {  
        class_1799 newStack = class_1799.field_8037;
        // Copied before the move because merging empties the original stack, and disenchantItem
        // still needs the preview book's enchantment.
        class_1799 extractedItem = field_7761.get(invSlot).method_7677().method_7972();
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            // Block slots, those below the block inventory's size, go into the player slots filled
            // from the end; player slots go into the block slots, where each slot's insert rule
            // still applies.
            if (invSlot < this.inventory.method_5439()) {
                if (!this.method_7616(originalStack, this.inventory.method_5439(), this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else if (!this.method_7616(originalStack, 0, this.inventory.method_5439(), false)) {
                return class_1799.field_8037;
            }

            if (originalStack.method_7960()) {
                slot.method_48931(class_1799.field_8037);
                if (invSlot == SLOT_OUTPUT) {
                	disenchantItem(extractedItem);
                	// EMPTY ends the shift-click here, so one click takes one book and the next
                	// preview stays in the output.
                	return class_1799.field_8037;
                }
            } else {
                slot.method_7668();
            }
        }

        return newStack;
    }
    
    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }

    /**
     * Adds the 27 main player slots (inventory indices 9 to 35) in three rows 18 px apart, then
     * the hotbar (0 to 8) 58 px lower: with topRow 71 the hotbar sits at y 129.
     */
    protected void layoutPlayerInventorySlots(class_1661 playerInventory, int leftCol, int topRow) {
        // Player inventory
        addSlotBox(playerInventory, 9, leftCol, topRow, 9, 18, 3, 18);
        // Hotbar
        topRow += 58;
        addSlotRange(playerInventory, 0, leftCol, topRow, 9, 18);
    }

    private int addSlotRange(class_1263 inventory, int index, int x, int y, int amount, int dx) {
        for (int i = 0; i < amount; i++) {
            method_7621(new class_1735(inventory, index, x, y));
            x += dx;
            index++;
        }
        return index;
    }

    private int addSlotBox(class_1263 inventory, int index, int x, int y, int horAmount, int dx, int verAmount, int dy) {
        for (int j = 0; j < verAmount; j++) {
            index = addSlotRange(inventory, index, x, y, horAmount, dx);
            y += dy;
        }
        return index;
    }	
		
}

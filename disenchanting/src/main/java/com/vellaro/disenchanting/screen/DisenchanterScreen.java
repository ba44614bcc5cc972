/*
 * Draws the disenchanter menu on the client: a centred background texture, swapped for a second
 * image while the handler reports the chosen enchantment as blacklisted, and a cost line. The
 * screen keeps no state of its own. Each frame it reads the cost and the flags from
 * DisenchanterScreenHandler's synced properties, which the server sets in tryCreateOutputItem.
 */
package com.vellaro.disenchanting.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_757;

public class DisenchanterScreen extends class_465<DisenchanterScreenHandler> {

	private static final class_2960 DISENCHANTER_GUI = new class_2960("disenchanting", "textures/gui/disenchanter.png");
	private static final class_2960 DISENCHANTER_GUI_DISALLOWED = new class_2960("disenchanting", "textures/gui/disenchanter_disallowed.png");
	
    public DisenchanterScreen(DisenchanterScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    	
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Centres the panel: with a screen 400 wide and a panel 176 wide, x = (400 - 176) / 2 =
        // 112; y comes from the heights the same way.
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;
        
        context.method_25302(field_2797.isBlacklisted() ? DISENCHANTER_GUI_DISALLOWED : DISENCHANTER_GUI, x, y, 0, 0, field_2792, field_2779);
        
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    	
        int cost = field_2797.getCost();
        boolean hasEnoughXP = field_2797.hasEnoughXP();
        String strCost = "";
        String strLabel = "";
        int color = 0x404040; 
    			
        // -1 is the handler's no-cost marker, used when no XP is charged or the inputs are
        // invalid, so both strings stay empty and nothing visible is drawn.
        if (cost == -1) {
        	strCost = "";
        	strLabel = "";
        }
        else {
        	strLabel = "Cost: ";
        	strCost = "" + cost;
        	color = hasEnoughXP ? 0x404040 : 0xBF634F;
        }

        context.method_51433(
                this.field_22793,
                strLabel,
                field_25267,
                field_25268,
                0x404040,
                false
            );
        
        // The number starts where the label ends, offset by the label's pixel width, and only it
        // turns red when the player can't pay.
        context.method_51433(
                this.field_22793,
                strCost,
                field_25267 + field_22793.method_1727(strLabel),
                field_25268,
                color,
                false
            );
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The call before super paints beneath the slots and items and the call after paints above
        // them, so this order sets the layering.
        method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }
    
}

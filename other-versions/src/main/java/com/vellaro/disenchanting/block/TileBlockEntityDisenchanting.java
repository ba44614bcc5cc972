/*
 * Abstract block entity base for a disenchanting block. It holds three int values (blacklist flag,
 * cost and show-cost flag) that subclasses expose through the abstract setField/getField. It saves
 * them under fixed keys and sends them to clients through the update tag and packet. It implements
 * Container only nominally, reporting zero slots and an empty inventory. getLookingPlayer lets
 * subclasses find a nearby player whose line of sight hits this block, optionally only if that
 * player is crouching.
 */
package com.vellaro.disenchanting.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class TileBlockEntityDisenchanting extends BlockEntity implements Container
{
    /**
     * The blacklist and show-cost fields are ints rather than booleans, and only the value 1 reads
     * as true in the getters below.
     */
    protected int isBlacklisted;
    protected int cost;
    protected int showCost;

    public static final String NBTINV = "inv";

    public TileBlockEntityDisenchanting(BlockEntityType<?> tileEntityTypeIn, BlockPos pos, BlockState state) {
        super(tileEntityTypeIn, pos, state);
        this.isBlacklisted = 0;
        this.cost = 0;
        // Show-cost starts at 1, so the cost is shown until a caller sets it to 0.
        this.showCost = 1;
    }

    public Boolean showCost() {
        return this.showCost == 1;
    }

    public Boolean isBlacklisted() {
        return this.isBlacklisted == 1;
    }

    public int getCost() {
        return this.cost;
    }

    public abstract void setField(int field, int value);
    public abstract int getField(int field);

    public void setIsBlacklisted(int value) {
        this.isBlacklisted = value;
    }

    protected Player getLookingPlayer(int maxRange, boolean mustCrouch) {
        // Find player looking at this tile entity within maxRange; returns the first player who matches; returns null if nobody looks at this block close enough
        List<Player> players = level.getEntitiesOfClass(Player.class,
                new AABB(worldPosition.getX() - maxRange, worldPosition.getY() - maxRange, worldPosition.getZ() - maxRange,
                        worldPosition.getX() + maxRange, worldPosition.getY() + maxRange, worldPosition.getZ() + maxRange));
        // The search box is a cube reaching maxRange blocks out on each axis from the block, so
        // players at its corners can be farther than maxRange away.
        for (Player player : players) {
            if (!mustCrouch || player.isCrouching()) { // skip non-crouching if mustCrouch is true
                Vec3 positionEyes = player.getEyePosition(1.0F);
                Vec3 look = player.getViewVector(1.0F);
                // The ray ends maxRange blocks along the view vector; for example, with maxRange 5
                // it ends 5 blocks ahead of the eyes.
                Vec3 visionWithLength = positionEyes.add(look.x * maxRange, look.y * maxRange, look.z * maxRange);
                BlockHitResult rayTrace = level.clip(new ClipContext(positionEyes, visionWithLength, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
                // Only the first block the ray hits counts, so any block between the player and
                // this one stops the match.
                if(worldPosition.equals(rayTrace.getBlockPos())) {
                    return player;
                }
            }
        }
        return null;
    }

    @Deprecated
    public int getContainerSize() {
        // The container reports zero slots and is always empty, so the Container calls below
        // change nothing.
        return 0;
    }

    @Deprecated
    public boolean isEmpty() {
        return true;
    }

    @Deprecated
    public ItemStack getItem(int index) {
        return ItemStack.EMPTY;
    }

    @Deprecated
    public ItemStack removeItem(int index, int count) {
        return ItemStack.EMPTY;
    }

    @Deprecated
    public ItemStack removeItemNoUpdate(int index) {
        return ItemStack.EMPTY;
    }

    @Deprecated
    public void setItem(int index, ItemStack stack) {
    }

    @Deprecated
    public boolean stillValid(Player player) {
        return false;
    }

    @Deprecated
    public void clearContent() {
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider lookup) {
        // The update tag holds only this entity's custom saved data, which carries the cost and
        // flags to the client.
        return saveCustomOnly(lookup);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public void setFieldString(int field, String value) { }
    /**
     * By default, string fields are ignored on set and read as null.
     */
    public String getFieldString(int field) {
        return null;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        // These defaults match the constructor's, so saved data that lacks a key loads as not
        // blacklisted, cost 0 and cost shown.
        this.isBlacklisted = input.getIntOr("isBlacklisted", 0);
        this.cost = input.getIntOr("cost", 0);
        this.showCost = input.getIntOr("showCost", 1);
        super.loadAdditional(input);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        output.putInt("isBlacklisted", this.isBlacklisted);
        output.putInt("cost", this.cost);
        output.putInt("showCost", this.showCost);
        super.saveAdditional(output);
    }
}

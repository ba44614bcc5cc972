/*
 * Adds a lazily created compound tag to the target class through IEntityDataSaver and keeps it
 * with the target's NBT under one fixed key. getPersistentData creates an empty compound on its
 * first call. Saving writes the compound only if it exists, and loading replaces it only when a
 * compound is stored under the key.
 */
package com.vellaro.disenchanting.mixin;

import com.vellaro.disenchanting.util.IEntityDataSaver;

import net.minecraft.class_1297;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class DisenchantingEntityDataSaverMixin implements IEntityDataSaver {
    private class_2487 persistentData;

    @Override
    public class_2487 getPersistentData() {
        if(persistentData == null) {
            persistentData = new class_2487();
        }
        return persistentData;
    }

    /**
     * Runs at the start of writeNbt, before the target writes its own data.
     */
    @Inject(method = "writeNbt", at = @At("HEAD"))
    protected void injectWriteMethod(class_2487 nbt, CallbackInfoReturnable info) {
        if(persistentData != null) {
            nbt.method_10566("tutorialmod.disenchanting_data", persistentData);
        }
    }

    @Inject(method = "readNbt", at = @At("HEAD"))
    protected void injectReadMethod(class_2487 nbt, CallbackInfo info) {
        // 10 is the NBT compound type id
        if(nbt.method_10573("tutorialmod.disenchanting_data", 10)) {
            // Replaces the field with the stored compound. If the key is absent or holds another
            // type, the previous value, possibly null, is kept.
            persistentData = nbt.method_10562("tutorialmod.disenchanting_data");
        }
    }
}

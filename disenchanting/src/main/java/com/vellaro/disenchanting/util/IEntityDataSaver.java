/*
 * Declares a single accessor through which implementing objects expose their stored data.
 */
package com.vellaro.disenchanting.util;

import net.minecraft.class_2487;

public interface IEntityDataSaver {

    public class_2487 getPersistentData();
}

/*
 * Default inventory behavior over one list: every read, removal, write and clear goes through
 * getItems(), and the side query exposes all slots to every side.
 */
package com.vellaro.disenchanting.block.entity;

import java.util.stream.IntStream;

import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2371;

/**
 * A sided inventory over a fixed list of stacks: implementors give getItems(), and every other member
 * they do not write themselves works on that list.
 */
public interface ImplementedInventory extends class_1278 {
    /**
     * Must return the stored list itself, since the defaults below write into it with set and
     * replaceAll.
     */
    class_2371<class_1799> getItems();

    @Override
    default int method_5439() {
        return getItems().size();
    }

    @Override
    default boolean method_5442() {
        return getItems().stream().allMatch(class_1799::method_7960);
    }

    @Override
    default class_1799 method_5438(int slot) {
        return getItems().get(slot);
    }

    @Override
    default class_1799 method_5434(int slot, int amount) {
        return getItems().get(slot).method_7971(amount);
    }

    @Override
    default class_1799 method_5441(int slot) {
        // List.set returns the stack that was in the slot, and the slot is left holding
        // class_1799.field_8037.
        return getItems().set(slot, class_1799.field_8037);
    }

    @Override
    default void method_5447(int slot, class_1799 stack) {
        // Only stores the stack; ClientTest calls method_5431 separately after writing.
        getItems().set(slot, stack);
    }

    @Override
    default boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    default void method_5448() {
        getItems().replaceAll(stack -> class_1799.field_8037);
    }

    @Override
    default int[] method_5494(class_2350 side) {
        // A three-slot list gives [0, 1, 2] for whichever side asks.
        return IntStream.range(0, getItems().size()).toArray();
    }
}

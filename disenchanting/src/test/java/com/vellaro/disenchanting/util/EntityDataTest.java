/*
 * Checks that data put in a player's persistent compound is written under KEY in the player's NBT,
 * read back into a new player, and absent for a player that never had any. The check runs inside
 * UnderTheLoader, created through the host loader, and returns its three findings as a list.
 */
package com.vellaro.disenchanting.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Game;
import host.boot.Launch;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2487;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class EntityDataTest {
    /**
     * The key the persistent compound is stored under in the player's NBT.
     */
    private static final String KEY = "tutorialmod.disenchanting_data";

    /** Loaded anew by the host's loader, where the mixin is applied. */
    public static class UnderTheLoader implements Supplier<List<Object>> {
        @Override
        public List<Object> get() {
            Game game = Game.start();
            ((IEntityDataSaver) game.player).getPersistentData().method_10569("homes", 3);
            class_2487 saved = game.player.writeNbt(new class_2487());
            class_3222 loaded = new class_3222(game.world, game.client);
            loaded.readNbt(saved);
            // A player given no data must write no such key.
            class_2487 untouched = new class_3222(game.world, game.client).writeNbt(new class_2487());
            return List.of(saved.method_10562(KEY).method_10550("homes"),
                    ((IEntityDataSaver) loaded).getPersistentData().method_10550("homes"), untouched.contains(KEY));
        }
    }

    @Test
    void persistentDataRidesInTheEntitysNbt() throws ReflectiveOperationException {
        Supplier<?> check = (Supplier<?>) Launch.loader().loadClass(UnderTheLoader.class.getName())
                .getDeclaredConstructor().newInstance();
        assertEquals(List.of(3, 3, false), check.get());
    }
}

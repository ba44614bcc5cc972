/*
 * Tests the client half: a server block entity change and an ITEM_SYNC packet reaching the client
 * block entity, the screen opened over it, and what one frame draws. Each test gets its own Game
 * with the disenchanter placed at 4 64 4 in both worlds. drawWith fills the server block entity
 * and the player's levels, uses the block, and returns the drawn calls as strings.
 */
package com.vellaro.disenchanting.screen;

import static com.vellaro.disenchanting.screen.DisenchanterTest.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vellaro.disenchanting.block.DisenchantingBlocks;
import com.vellaro.disenchanting.block.entity.DisenchanterBlockEntity;
import com.vellaro.disenchanting.networking.DisenchantingMessages;

import host.Game;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;

import org.junit.jupiter.api.Test;

/** The client half: the screen opened from the server, ITEM_SYNC, and what the screen draws. */
class ClientTest {
    /**
     * The plain background; the disallowed case swaps only the file name.
     */
    private static final String BACKGROUND = "texture disenchanting:textures/gui/disenchanter.png at 112,37 176x166";

    private final Game game = Game.start();
    private final class_2338 pos = new class_2338(4, 64, 4);

    ClientTest() {
        game.place(pos, DisenchantingBlocks.DISENCHANTER);
    }

    private DisenchanterBlockEntity blockEntity(boolean client) {
        // The two worlds each hold their own block entity at the same position.
        return (DisenchanterBlockEntity) (client ? game.client.field_1687 : game.world).method_8321(pos);
    }

    /** Server-side block entity contents, then the screen opened on them. */
    private List<String> drawWith(int levels, class_1799 item) {
        game.player.field_7520 = levels;
        blockEntity(false).method_5447(0, item);
        blockEntity(false).method_5447(1, stack("book", 1));
        // use ticks once, which copies the server handler's contents to the client handler before
        // drawing.
        game.use(pos);
        return game.draw();
    }

    @Test
    void aChangeInTheServerBlockEntityReachesTheClientOne() {
        blockEntity(false).method_5447(1, stack("book", 7));
        // The assertion follows with no tick in between, so the client copy is already updated
        // once method_5431 returns.
        blockEntity(false).method_5431();
        assertEquals(7, blockEntity(true).method_5438(1).getCount());
    }

    @Test
    void aPacketWhoseCountExceedsItsBytesChangesNothing() {
        class_2540 buf = PacketByteBufs.create();
        // The packet claims 1000 entries but only a position follows, so reading must fail and
        // leave the client block entity empty.
        buf.writeInt(1000);
        buf.method_10807(pos);
        ServerPlayNetworking.send(game.player, DisenchantingMessages.ITEM_SYNC, buf);
        assertTrue(blockEntity(true).method_5442());
    }

    @Test
    void usingTheBlockOpensTheScreenOverTheClientBlockEntity() {
        game.use(pos);
        DisenchanterScreen screen = (DisenchanterScreen) game.client.currentScreen;
        assertSame(blockEntity(true), screen.getHandler().method_7611(0).inventory);
        assertSame(game.client.player.currentScreenHandler, screen.getHandler());
    }

    @Test
    void screenDrawsTheCostInGreyWhenAffordableAndTheNumberInRedWhenNot() {
        class_1799 sword = stack("iron_sword", 1, "sharpness", 3);
        // 30 levels cover the cost of 5; with 4 levels only the number turns BF634F, while the
        // label stays 404040.
        assertEquals(List.of(BACKGROUND, "text \"Cost: \" at 8,6 color 404040", "text \"5\" at 44,6 color 404040"),
                drawWith(30, sword));
        game.close();
        assertEquals(List.of(BACKGROUND, "text \"Cost: \" at 8,6 color 404040", "text \"5\" at 44,6 color BF634F"),
                drawWith(4, sword));
    }

    @Test
    void screenShowsTheDisallowedBackgroundAndNoCostWhenThereIsNone() {
        // A cursed item draws only the disallowed background, and an empty item slot draws only
        // the plain one, with no cost text either way.
        assertEquals(List.of(BACKGROUND.replace("disenchanter.png", "disenchanter_disallowed.png")),
                drawWith(30, stack("iron_sword", 1, "vanishing_curse", 1)));
        game.close();
        assertEquals(List.of(BACKGROUND), drawWith(30, class_1799.field_8037));
    }
}

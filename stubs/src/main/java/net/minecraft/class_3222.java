// Stand-in for the game (Minecraft 1.20.1): ServerPlayerEntity. Its connection leads to a client in the
// same process.
package net.minecraft;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;

public class class_3222 extends class_1657 {
    public final class_310 client;
    private int syncId;

    public class_3222(class_3218 world, class_310 client) {
        super(world);
        this.client = client;
        world.players.add(this);
    }

    /** Builds the handler through the factory and has the client open the screen with the opening data. */
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (currentScreenHandler != null) {
            currentScreenHandler.method_7595(this);
        }
        syncId = syncId % 100 + 1;
        currentScreenHandler = factory.createMenu(syncId, inventory, this);
        if (currentScreenHandler == null) {
            return OptionalInt.empty();
        }
        class_2540 buf = PacketByteBufs.create();
        if (factory instanceof ExtendedScreenHandlerFactory extended) {
            extended.writeScreenOpeningData(this, buf);
        }
        client.openScreen(currentScreenHandler.getType(), syncId, factory.method_5476(), buf);
        return OptionalInt.of(syncId);
    }
}

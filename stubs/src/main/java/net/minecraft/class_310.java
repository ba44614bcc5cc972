// Stand-in for the game (Minecraft 1.20.1): MinecraftClient, with its world, player and open screen.
package net.minecraft;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

public class class_310 {
    public class_1937 field_1687;
    public class_1657 player;
    public class_437 currentScreen;
    public final class_634 networkHandler = new class_634();

    /** Runs the task on the client thread: the host has only the one thread, so it runs now. */
    public void execute(Runnable task) {
        task.run();
    }

    /** The client half of opening a screen: the handler from the opening data, then its screen. */
    public void openScreen(class_3917<?> type, int syncId, class_2561 title, class_2540 buf) {
        player.currentScreenHandler = ((ExtendedScreenHandlerType<?>) type).create(syncId, player.inventory, buf);
        currentScreen = class_3929.create(type, player.currentScreenHandler, player.inventory, title);
        if (currentScreen != null) {
            currentScreen.init(400, 240);
        }
    }
}

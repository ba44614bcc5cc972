// The start example for the stand-in host: it loads the mod, prints what the mod registered, places a
// disenchanter that the player uses, then plays the player's actions read from standard input, a line each.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.*;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

public final class Session {
    private static final String USAGE = "usage: give <item> [count] [<enchantment> <level>]... | click <slot> | shift <slot>"
            + " | xp <levels> | creative on|off | show | close | use | save | data <key> <number>";
    private static final class_2338 POS = new class_2338(0, 64, 0);
    private final Game game = Game.start();

    public static void main(String[] args) throws IOException {
        Session session = new Session();
        session.printRegistered();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                try {
                    session.run(line.trim().split("\\s+"));
                } catch (RuntimeException e) {
                    System.out.println(USAGE);
                }
            }
        }
    }

    private void printRegistered() {
        class_2248 block = null;
        Map<String, class_2378<?>> registries = new LinkedHashMap<>();
        registries.put("block", class_7923.field_41175);
        registries.put("item", class_7923.field_41178);
        registries.put("block entity type", class_7923.field_41181);
        registries.put("screen handler type", class_7923.field_41187);
        registries.put("item group", class_7923.field_44687);
        for (var registry : registries.entrySet()) {
            for (var entry : registry.getValue().entries().entrySet()) {
                if (entry.getKey().namespace().equals("minecraft")) {
                    continue;
                }
                Object value = entry.getValue();
                String line = registry.getKey() + " " + entry.getKey();
                if (value instanceof class_2248 b) {
                    block = b;
                    line += ": light " + b.settings.luminance.applyAsInt(b.getDefaultState()) + ", hardness " + b.settings.hardness
                            + ", blast resistance " + b.settings.resistance;
                } else if (value instanceof class_1761 group) {
                    line += ": \"" + group.getDisplayName() + "\" " + group.getEntries();
                }
                System.out.println("registered " + line);
            }
        }
        List<class_1799> added = new ArrayList<>();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).listeners()
                .forEach(listener -> listener.modifyEntries(item -> added.add(new class_1799(item))));
        System.out.println("added to " + class_7706.field_41062 + ": " + added);
        game.place(POS, block);
        System.out.println("placed " + block + " at " + POS);
        run(new String[] {"use"});
    }

    private void run(String[] words) {
        class_1657 player = game.player;
        switch (words[0] + words.length) {
            case "give2", "give3", "give4", "give5", "give6", "give7", "give8", "give9" -> {
                class_1799 stack = new class_1799(Objects.requireNonNull(class_7923.field_41178.get(new class_2960(words[1]))),
                        words.length % 2 == 1 ? Integer.parseInt(words[2]) : 1);
                Map<class_1887, Integer> enchantments = new LinkedHashMap<>();
                for (int i = words.length % 2 == 1 ? 3 : 2; i < words.length; i += 2) {
                    enchantments.put(Objects.requireNonNull(class_7923.field_41176.get(new class_2960(words[i]))), Integer.parseInt(words[i + 1]));
                }
                class_1890.method_8214(enchantments, stack);
                System.out.println(player.inventory.insertStack(stack) ? "gave " + stack : "the inventory is full");
                game.tick();
            }
            case "click2", "shift2" -> {
                int slot = Integer.parseInt(words[1]);
                Objects.checkIndex(slot, player.currentScreenHandler.field_7761.size());
                if (words[0].equals("click")) {
                    game.click(slot);
                } else {
                    game.shiftClick(slot);
                }
                printSlots();
            }
            case "xp2" -> System.out.println("levels " + (player.field_7520 = Integer.parseInt(words[1])));
            case "creative2" -> System.out.println("creative " + ((player.creative = words[1].equals("on")) ? "on" : "off"));
            case "close1" -> {
                game.close();
                System.out.println("closed; the block holds " + items(game.world));
            }
            case "use1" -> {
                game.use(POS);
                System.out.println("opened \"" + game.client.currentScreen.getTitle() + "\"");
                printSlots();
            }
            case "save1" -> {
                // Leaving the game closes the screen; the world is saved and loaded, then the block used again.
                boolean open = player.currentScreenHandler != null;
                if (open) {
                    game.close();
                }
                game.saveAndLoad().forEach((what, nbt) -> System.out.println("saved and loaded " + what + ": " + nbt));
                if (open) {
                    game.use(POS);
                }
            }
            case "data3" -> {
                data().method_10569(words[1], Integer.parseInt(words[2]));
                System.out.println("data " + data());
            }
            case "show1" -> show();
            default -> System.out.println(USAGE);
        }
        game.world.sounds.forEach(sound -> System.out.println("sound " + sound));
        game.world.sounds.clear();
    }

    private void show() {
        class_1657 player = game.player;
        if (game.client.currentScreen != null) {
            game.draw().forEach(drawn -> System.out.println("screen draws " + drawn));
            printSlots();
        }
        System.out.println("client block entity " + items(game.client.field_1687));
        System.out.println("levels " + player.field_7520 + ", creative " + (player.creative ? "on" : "off"));
        for (int i = 0; i < player.inventory.main.size(); i++) {
            if (!player.inventory.main.get(i).method_7960()) {
                System.out.println("inventory slot " + (i < 9 ? i + 30 : i - 6) + ": " + player.inventory.main.get(i));
            }
        }
        System.out.println("data " + data());
    }

    private void printSlots() {
        class_1703 handler = game.player.currentScreenHandler;
        for (int i = 0; i < 3; i++) {
            System.out.println("slot " + i + ": " + handler.method_7611(i).method_7677());
        }
        System.out.println("cursor: " + handler.getCursor() + "; levels " + game.player.field_7520);
    }

    private List<class_1799> items(class_1937 world) {
        class_1263 inventory = (class_1263) world.method_8321(POS);
        return List.of(inventory.method_5438(0), inventory.method_5438(1), inventory.method_5438(2));
    }

    /** The player's persistent data, which the mod's mixin adds to every entity. */
    private class_2487 data() {
        try {
            return (class_2487) game.player.getClass().getMethod("getPersistentData").invoke(game.player);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the mod's mixin is not applied", e);
        }
    }
}

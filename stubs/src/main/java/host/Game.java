// Stand-in for the game and Fabric Loader: one server side and one client side in one process, as in
// single player. It loads the mod from fabric.mod.json, places blocks, and plays a player's actions.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.*;

public final class Game {
    private static JsonObject mod;

    public final class_3218 world = new class_3218();
    public final class_310 client = new class_310();
    public class_3222 player;

    private Game() {
        client.field_1687 = new class_1937(true);
        client.player = new class_1657(client.field_1687);
        player = new class_3222(world, client);
    }

    /** Loads the mod once, as Fabric Loader does: its language file, its main entrypoints, then its client ones. */
    public static synchronized Game start() {
        if (mod == null) {
            mod = json("fabric.mod.json").getAsJsonObject();
            json("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").getAsJsonObject()
                    .entrySet().forEach(e -> class_2561.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            for (String side : List.of("main", "client")) {
                for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
                    try {
                        Object instance = Class.forName(entrypoint.getAsString(), true, Game.class.getClassLoader())
                                .getDeclaredConstructor().newInstance();
                        if (instance instanceof ModInitializer main) {
                            main.onInitialize();
                        } else {
                            ((ClientModInitializer) instance).onInitializeClient();
                        }
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot start entrypoint " + entrypoint, e);
                    }
                }
            }
        }
        return new Game();
    }

    static JsonElement json(String resource) {
        InputStream in = Game.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("Missing " + resource);
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    /** Places the block in both worlds; the client world makes its own block entity, as when the chunk loads. */
    public void place(class_2338 pos, class_2248 block) {
        world.setBlockState(pos, block.getDefaultState());
        client.field_1687.setBlockState(pos, block.getDefaultState());
    }

    public void use(class_2338 pos) {
        class_2680 state = world.getBlockState(pos);
        state.block().method_9534(state, world, pos, player, class_1268.field_5808, new class_3965());
        tick();
    }

    public void click(int slot) {
        player.currentScreenHandler.click(slot, player);
        tick();
    }

    public void shiftClick(int slot) {
        player.currentScreenHandler.shiftClick(slot, player);
        tick();
    }

    public void close() {
        player.currentScreenHandler.method_7595(player);
        player.currentScreenHandler = null;
        client.player.currentScreenHandler = null;
        client.currentScreen = null;
        tick();
    }

    /** One frame of the open screen; what it drew. */
    public List<String> draw() {
        class_332 context = new class_332();
        client.currentScreen.method_25394(context, 0, 0, 0f);
        return context.drawn;
    }

    /** The world saved and loaded: each block entity and the player written to NBT and read into new ones. */
    public Map<String, class_2487> saveAndLoad() {
        Map<String, class_2487> saved = new LinkedHashMap<>();
        for (class_2586 old : world.blockEntities()) {
            class_2338 pos = old.method_11016();
            class_2680 state = world.getBlockState(pos);
            class_2487 nbt = old.createNbt();
            class_2586 loaded = ((class_2343) state.block()).method_10123(pos, state);
            loaded.method_11014(nbt);
            world.addBlockEntity(loaded);
            saved.put("block entity at " + pos, nbt);
        }
        class_2487 nbt = player.writeNbt(new class_2487());
        world.players.remove(player);
        player = new class_3222(world, client);
        player.readNbt(nbt);
        saved.put("player", nbt);
        return saved;
    }

    /** One game tick: block entities tick, and the open handler's contents reach the client's. */
    public void tick() {
        world.tick();
        if (player.currentScreenHandler != null && client.player.currentScreenHandler != null) {
            client.player.currentScreenHandler.updateFrom(player.currentScreenHandler);
        }
    }
}

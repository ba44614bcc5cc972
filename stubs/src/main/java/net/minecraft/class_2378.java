// Stand-in for the game (Minecraft 1.20.1): Registry, keyed by identifier; tags are read from the
// data files on the classpath, as a data pack gives them.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class class_2378<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final Map<class_6862<T>, Set<class_2960>> tags = new HashMap<>();

    public class_2378(String path) {
        this.key = keyOf(path);
    }

    static <T> class_5321<class_2378<T>> keyOf(String path) {
        return new class_5321<>(new class_2960("root"), new class_2960(path));
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.putIfAbsent(id, entry) != null) {
            throw new IllegalStateException("Already registered: " + id);
        }
        registry.ids.put(entry, id);
        return entry;
    }

    public Optional<class_5321<T>> method_29113(T value) {
        return Optional.ofNullable(ids.get(value)).map(id -> new class_5321<>(key.value(), id));
    }

    public class_6880<T> method_40290(class_5321<T> entryKey) {
        class_2960 id = entryKey.value();
        return tag -> isIn(id, tag);
    }

    public T get(class_2960 id) {
        return byId.get(id);
    }

    public class_2960 getId(T value) {
        return ids.get(value);
    }

    public Map<class_2960, T> entries() {
        return Collections.unmodifiableMap(byId);
    }

    /** Reads data/<namespace>/tags/<items, blocks or the registry's name>/<path>.json once. */
    public boolean isIn(class_2960 id, class_6862<T> tag) {
        return tag.registry().equals(key) && tags.computeIfAbsent(tag, t -> {
            String path = key.value().path();
            String dir = path.equals("item") || path.equals("block") ? path + "s" : path;
            Set<class_2960> values = new HashSet<>();
            // Only the first matching resource on the classpath is read, where the game merges the
            // file from each data pack.
            InputStream in = class_2378.class.getClassLoader()
                    .getResourceAsStream("data/" + t.id().namespace() + "/tags/" + dir + "/" + t.id().path() + ".json");
            if (in != null) {
                for (JsonElement value : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonArray("values")) {
                    // Each value is read as a plain id: a #tag reference is not expanded, and an
                    // object entry fails here.
                    values.add(new class_2960(value.getAsString()));
                }
            }
            return values;
        }).contains(id);
    }
}

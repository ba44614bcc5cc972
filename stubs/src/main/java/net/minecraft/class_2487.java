// Stand-in for the game (Minecraft 1.20.1): NbtCompound, holding ints, strings, lists and compounds.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public int method_10550(String key) {
        return entries.get(key) instanceof Integer value ? value : 0;
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public void method_10566(String key, class_2520 element) {
        entries.put(key, element);
    }

    /** Type ids as the game numbers them: 3 int, 8 string, 9 list, 10 compound. */
    public boolean method_10573(String key, int type) {
        Object value = entries.get(key);
        int found = value instanceof Integer ? 3 : value instanceof String ? 8 : value instanceof class_2499 ? 9 : 10;
        return value != null && found == type;
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 value ? value : new class_2487();
    }

    public void putString(String key, String value) {
        entries.put(key, value);
    }

    public String getString(String key) {
        return entries.get(key) instanceof String value ? value : "";
    }

    /**
     * Takes no element type, unlike the game's, which also gives an empty list when the list holds
     * another type.
     */
    public class_2499 getList(String key) {
        return entries.get(key) instanceof class_2499 value ? value : new class_2499();
    }

    public boolean contains(String key) {
        return entries.containsKey(key);
    }

    public void remove(String key) {
        entries.remove(key);
    }

    @Override
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value instanceof class_2520 element ? element.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 compound && entries.equals(compound.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.entrySet().stream()
                .map(e -> e.getKey() + ":" + (e.getValue() instanceof String s ? "\"" + s + "\"" : e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }
}

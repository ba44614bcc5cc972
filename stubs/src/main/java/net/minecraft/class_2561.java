// Stand-in for the game (Minecraft 1.20.1): Text, translated through the loaded language files.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String key;

    private class_2561(String key) {
        this.key = key;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    public String getString() {
        return LANGUAGE.getOrDefault(key, key);
    }

    @Override
    public String toString() {
        return getString();
    }
}

/*
 * Mutable static settings with built-in defaults. load() overwrites them from a properties file at
 * startup, other code reads the fields directly, and tests set them and then put them back.
 */
package com.vellaro.disenchanting.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class DisenchantingConfig {
    public static boolean requiresExperience = true;
    public static int costSlider = 3;
    public static boolean randomEnchantment = false;
    public static boolean resetCost = true;
    public static boolean damageItem = false;
    public static int damagePercent = 10;

    /**
     * Reads config/disenchanting.properties under the working directory, keys named as the fields. A
     * missing file or key keeps the default.
     */
    public static void load() {
        Properties properties = new Properties();
        try (Reader in = Files.newBufferedReader(Path.of("config", "disenchanting.properties"))) {
            properties.load(in);
        } catch (IOException e) {
            // Any read failure, a missing file included, returns here before a single field is
            // touched, so every default stays.
            return;
        }
        // Defaults go in as strings, so an absent key reparses the current value; parseBoolean
        // gives false for anything but true, in any letter case.
        requiresExperience = Boolean.parseBoolean(properties.getProperty("requiresExperience", "" + requiresExperience));
        // Surrounding spaces are trimmed; a value that is not a number throws
        // NumberFormatException out of load().
        costSlider = Integer.parseInt(properties.getProperty("costSlider", "" + costSlider).trim());
        randomEnchantment = Boolean.parseBoolean(properties.getProperty("randomEnchantment", "" + randomEnchantment));
        resetCost = Boolean.parseBoolean(properties.getProperty("resetCost", "" + resetCost));
        damageItem = Boolean.parseBoolean(properties.getProperty("damageItem", "" + damageItem));
        damagePercent = Integer.parseInt(properties.getProperty("damagePercent", "" + damagePercent).trim());
    }
}

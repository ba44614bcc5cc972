// Stand-in for the game (Minecraft 1.20.1): DrawContext. It records what is drawn; a texture whose file
// is not under assets/ on the classpath is recorded as missing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        boolean found = class_332.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
        drawn.add((found ? "texture " : "missing texture ") + texture + " at " + x + "," + y + " " + width + "x" + height);
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        if (!text.isEmpty()) {
            drawn.add(String.format("text \"%s\" at %d,%d color %06X", text, x, y, color));
        }
        return x + renderer.method_1727(text);
    }
}

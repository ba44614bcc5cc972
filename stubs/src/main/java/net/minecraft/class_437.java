// Stand-in for the game (Minecraft 1.20.1): Screen.
package net.minecraft;

public abstract class class_437 {
    protected final class_2561 title;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public final void init(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * This records nothing, whereas the game draws a darkened or textured background.
     */
    public void method_25420(class_332 context) {
    }

    public class_2561 getTitle() {
        return title;
    }
}

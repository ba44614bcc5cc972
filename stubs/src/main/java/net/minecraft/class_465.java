// Stand-in for the game (Minecraft 1.20.1): HandledScreen. A frame draws the background, then the
// foreground; slots and tooltips draw nothing here.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25267 = 8;
    protected int field_25268 = 6;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    }

    protected void method_2380(class_332 context, int x, int y) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        method_2388(context, mouseX, mouseY);
    }

    public T getHandler() {
        return field_2797;
    }
}

// Stand-in for the game (Minecraft 1.20.1): ItemGroup, its builder and entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final class_7914 entries;

    private class_1761(class_2561 displayName, class_7914 entries) {
        this.displayName = displayName;
        this.entries = entries;
    }

    public class_2561 getDisplayName() {
        return displayName;
    }

    public List<class_1799> getEntries() {
        List<class_1799> stacks = new ArrayList<>();
        // The entries run again on each call with a null display context; the game collects them
        // once, when the group is updated.
        entries.accept(null, item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    public static class class_7913 {
        private class_2561 displayName;
        private class_7914 entries = (context, collector) -> { };

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        /** The icon is not drawn here. */
        public class_7913 method_47320(Supplier<class_1799> icon) {
            return this;
        }

        public class_7913 method_47317(class_7914 entries) {
            this.entries = entries;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, entries);
        }
    }

    public interface class_7914 {
        void accept(Object displayContext, class_7704 entries);
    }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }
}

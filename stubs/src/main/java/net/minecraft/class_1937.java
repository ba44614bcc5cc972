// Stand-in for the game (Minecraft 1.20.1): World. It holds blocks and their block entities by position,
// ticks them, and records the sounds played in it.
package net.minecraft;

import java.util.*;

public class class_1937 {
    public final boolean field_9236;
    public final class_5819 field_9229 = new class_5819();
    public final List<String> sounds = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<class_2338, class_5558<class_2586>> tickers = new HashMap<>();

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound.id() + " at " + pos);
    }

    /**
     * Null where nothing was placed, where the game gives air.
     */
    public class_2680 getBlockState(class_2338 pos) {
        return blocks.get(pos);
    }

    /** Places the block; a block with an entity creates it, and hands over its ticker. */
    @SuppressWarnings("unchecked")
    public void setBlockState(class_2338 pos, class_2680 state) {
        // Placing a block without an entity leaves any earlier block entity and ticker at this
        // position, which the game would remove.
        blocks.put(pos, state);
        if (state.block() instanceof class_2343 provider) {
            class_2586 blockEntity = provider.method_10123(pos, state);
            addBlockEntity(blockEntity);
            tickers.put(pos, (class_5558<class_2586>) provider.method_31645(this, state, (class_2591<class_2586>) blockEntity.getType()));
        }
    }

    public void addBlockEntity(class_2586 blockEntity) {
        blockEntity.setWorld(this);
        blockEntities.put(blockEntity.method_11016(), blockEntity);
    }

    public Collection<class_2586> blockEntities() {
        return List.copyOf(blockEntities.values());
    }

    public void tick() {
        tickers.forEach((pos, ticker) -> {
            if (ticker != null) {
                ticker.tick(this, pos, blocks.get(pos), blockEntities.get(pos));
            }
        });
    }
}

// Stand-in of Minecraft's Registry: values by id, iterated in registration order.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class Registry<T> implements Iterable<T> {
    private final Map<Identifier, T> values = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();

    public <V extends T> V register(Identifier id, V value) {
        this.values.put(id, value);
        this.keys.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return this.keys.get(value);
    }

    /**
     * An unknown id gives null in this stub, while the game's block registry, a defaulted one,
     * gives air.
     */
    public T getValue(Identifier id) {
        return this.values.get(id);
    }

    @Override
    public Iterator<T> iterator() {
        return this.values.values().iterator();
    }
}

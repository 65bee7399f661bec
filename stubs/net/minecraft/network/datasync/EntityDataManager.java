// Stand-in for Minecraft's EntityDataManager: an entity's synced data; reading a key that was never
// defined throws, as does defining one twice.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;

public class EntityDataManager {
    private static int nextId;
    private final Map<DataParameter<?>, Object> values = new HashMap<>();

    /** defineId */
    public static <T> DataParameter<T> func_187226_a(Class<?> owner, IDataSerializer<T> serializer) {
        return new DataParameter<>(nextId++);
    }

    /** define */
    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (values.containsKey(key)) throw new IllegalArgumentException("Duplicate id value for " + key.id + "!");
        values.put(key, value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        if (!values.containsKey(key)) throw new NullPointerException("No data item for id " + key.id);
        return (T) values.get(key);
    }
}

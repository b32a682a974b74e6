// Stand-in for Minecraft's SynchedEntityData: values defined per accessor id, read and written in memory.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> COUNTS = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id;
        synchronized (COUNTS) {
            if (COUNTS.containsKey(clazz)) {
                id = COUNTS.get(clazz) + 1;
            } else {
                id = 0;
                for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                    if (COUNTS.containsKey(c)) { id = COUNTS.get(c) + 1; break; }
                }
            }
            COUNTS.put(clazz, id);
        }
        return new EntityDataAccessor<>(id);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + " in " + entity.getClass());
        values.put(key.m_135015_(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Unknown data id " + key.m_135015_() + " in " + entity.getClass());
        return (T) values.get(key.m_135015_());
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        if (!java.util.Objects.equals(values.get(key.m_135015_()), value)) {
            // Minecraft also marks the entry dirty and calls the entity's onSyncedDataUpdated on a
            // change; here only the value is stored, so no callback runs.
            values.put(key.m_135015_(), value);
        }
    }
}

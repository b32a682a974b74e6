// Stand-in for Minecraft's EntityDataAccessor: the id naming one synched entity value.
package net.minecraft.network.syncher;

/**
 * Identity equality here; Minecraft's compares ids.
 */
public class EntityDataAccessor<T> {
    private final int id;

    public EntityDataAccessor(int id) { this.id = id; }

    public int m_135015_() { return id; }
}

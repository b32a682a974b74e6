// Stand-in for Minecraft's VillagerProfession: a villager's job.
package net.minecraft.world.entity.npc;

public final class VillagerProfession {
    public static final VillagerProfession f_35585_ = new VillagerProfession("none");
    private final String name;

    private VillagerProfession(String name) { this.name = name; }


    public String toString() { return name; }
}

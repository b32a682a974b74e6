// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays, registered under their real ids.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    public static final Holder.Reference<SoundEvent> f_11689_ = holder("ambient.cave");
    public static final Holder.Reference<SoundEvent> f_12325_ = holder("ambient.soul_sand_valley.mood");
    public static final SoundEvent f_11850_ = register("entity.enderman.scream");
    public static final SoundEvent f_11851_ = register("entity.enderman.stare");
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
    public static final SoundEvent f_11899_ = register("entity.enderman.ambient");
    public static final SoundEvent f_11880_ = register("entity.elder_guardian.curse");
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    public static final SoundEvent f_11922_ = register("entity.ghast.scream");
    public static final SoundEvent f_12313_ = register("entity.player.attack.crit");
    public static final SoundEvent f_12320_ = register("entity.player.breath");
    public static final SoundEvent f_12331_ = register("block.sand.break");
    public static final SoundEvent f_12395_ = register("block.soul_sand.step");
    public static final SoundEvent f_12404_ = register("particle.soul_escape");
    public static final SoundEvent f_12503_ = register("entity.villager.ambient");
    public static final SoundEvent f_12506_ = register("entity.villager.hurt");
    public static final SoundEvent f_12507_ = register("entity.villager.no");
    public static final SoundEvent f_12556_ = register("entity.wither.death");
    public static final SoundEvent f_12558_ = register("entity.wither.shoot");
    public static final SoundEvent f_12563_ = register("entity.wither.spawn");
    public static final SoundEvent f_215762_ = register("entity.warden.heartbeat");
    public static final SoundEvent f_215777_ = register("entity.warden.angry");

    /**
     * Registers in the Forge registry; Minecraft's SoundEvents registers into the built-in sound
     * registry.
     */
    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        SoundEvent ev = SoundEvent.m_262824_(id);
        ForgeRegistries.SOUND_EVENTS.register(id, ev);
        return ev;
    }

    private static Holder.Reference<SoundEvent> holder(String name) {
        SoundEvent ev = register(name);
        return new Holder.Reference<>(ResourceKey.m_135785_(ForgeRegistries.Keys.SOUND_EVENTS, ev.m_11660_()), ev);
    }
}

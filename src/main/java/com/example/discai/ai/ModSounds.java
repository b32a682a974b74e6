/*
 * Declares the mod's sound events in a Forge deferred register under the discai namespace. Each
 * entry's supplier builds a SoundEvent whose location path equals its registry name. The first
 * three spell that supplier out inline and the rest go through registerSoundEvent, with the same
 * result. Calling get() on an entry works only once Forge has run the register's entries.
 */
package com.example.discai.ai;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Must stay above every entry. Static fields initialize in textual order, so an entry declared
     * before this field would see SOUND_EVENTS as null.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "discai");

    public static final RegistryObject<SoundEvent> DISC_11_01 =
            SOUND_EVENTS.register("disc_11_01",
                    () -> SoundEvent.m_262824_(new ResourceLocation("discai", "disc_11_01")));

    public static final RegistryObject<SoundEvent> PLAYER_BREATHE =
            SOUND_EVENTS.register("player_breathe",
                    () -> SoundEvent.m_262824_(new ResourceLocation("discai", "player_breathe")));

    public static final RegistryObject<SoundEvent> SCARE =
            SOUND_EVENTS.register("scare",
                    () -> SoundEvent.m_262824_(new ResourceLocation("discai", "scare")));

    public static final RegistryObject<SoundEvent> TRICKSTER_APPEAR = registerSoundEvent("trickster_appear");
    public static final RegistryObject<SoundEvent> TRICKSTER_ACTION = registerSoundEvent("trickster_action");
    public static final RegistryObject<SoundEvent> TRICKSTER_DISAPPEAR = registerSoundEvent("trickster_disappear");
    public static final RegistryObject<SoundEvent> TRICKSTER_LAUGH = registerSoundEvent("trickster_laugh");
    public static final RegistryObject<SoundEvent> PHANTOM_FACE_LAUGH = registerSoundEvent("phantom_face_laugh");

    /**
     * The one name serves as both the registry key and the location path, so the two cannot drift
     * apart.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("discai", name)));
    }
}

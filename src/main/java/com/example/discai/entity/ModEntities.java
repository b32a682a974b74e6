/*
 * Holds one DeferredRegister for EntityType under discai and eleven RegistryObject fields, each
 * registering a supplier that builds an EntityType from an entity constructor and a MobCategory.
 * DeferredRegister runs these suppliers only after it is attached to an event bus and registration
 * fires, so reading a field's value earlier fails. Eight types use MONSTER; FAKE_VILLAGER,
 * GIANT_SQUID and PHANTOM_FACE use CREATURE, WATER_CREATURE and MISC.
 */
package com.example.discai.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "discai");

    /**
     * Each constructor reference must fit the (EntityType, Level) constructor shape, as
     * HorrorEntity's does.
     */
    public static final RegistryObject<EntityType<HorrorEntity>> HORROR_ENTITY =
            ENTITY_TYPES.register("horror_entity",
                    () -> EntityType.Builder.m_20704_(HorrorEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6F, 1.9F)
                            .m_20712_("horror_entity"));

    public static final RegistryObject<EntityType<FakeVillagerEntity>> FAKE_VILLAGER =
            ENTITY_TYPES.register("fake_villager",
                    () -> EntityType.Builder.m_20704_(FakeVillagerEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.95F)
                            .m_20712_("fake_villager"));

    public static final RegistryObject<EntityType<FakePlayerEntity>> FAKE_PLAYER =
            ENTITY_TYPES.register("fake_player",
                    () -> EntityType.Builder.m_20704_(FakePlayerEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6F, 1.8F)
                            .m_20712_("fake_player"));

    public static final RegistryObject<EntityType<DVillagerEntity>> D_VILLAGER =
            ENTITY_TYPES.register("d_villager",
                    () -> EntityType.Builder.m_20704_(DVillagerEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6F, 1.95F)
                            .m_20712_("d_villager"));

    /**
     * Registered as horror_spider although the field is SPIDER and the class is SpiderEntity; the
     * m_20712_ string is also horror_spider.
     */
    public static final RegistryObject<EntityType<SpiderEntity>> SPIDER =
            ENTITY_TYPES.register("horror_spider",
                    () -> EntityType.Builder.m_20704_(SpiderEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.8F, 0.8F)
                            .m_20712_("horror_spider"));

    public static final RegistryObject<EntityType<GiantSquidEntity>> GIANT_SQUID =
            ENTITY_TYPES.register("giant_squid",
                    () -> EntityType.Builder.m_20704_(GiantSquidEntity::new, MobCategory.WATER_CREATURE)
                            .m_20699_(5.2F, 5.2F)
                            .m_20712_("giant_squid"));

    /**
     * GIANT_FIGURE and GIANT_ALEX both pass 9.0F and 27.0F to m_20699_, the largest values in this
     * class.
     */
    public static final RegistryObject<EntityType<GiantFigureEntity>> GIANT_FIGURE =
    ENTITY_TYPES.register("giant_figure",
    () -> EntityType.Builder.m_20704_(GiantFigureEntity::new, MobCategory.MONSTER)
    .m_20699_(9.0F, 27.0F)
    .m_20712_("giant_figure"));

    public static final RegistryObject<EntityType<GiantAlexEntity>> GIANT_ALEX =
    ENTITY_TYPES.register("giant_alex",
    () -> EntityType.Builder.m_20704_(GiantAlexEntity::new, MobCategory.MONSTER)
    .m_20699_(9.0F, 27.0F)
    .m_20712_("giant_alex"));

    public static final RegistryObject<EntityType<TricksterEntity>> TRICKSTER =
        ENTITY_TYPES.register("trickster",
            () -> EntityType.Builder.m_20704_(TricksterEntity::new, MobCategory.MONSTER)
                .m_20699_(0.6F, 1.8F)
                .m_20712_("trickster"));

    /**
     * Unlike the plain ids above, this passes ResourceLocation.toString(), which yields
     * "discai:bolotnoe_mob" with the namespace; PHANTOM_FACE does the same.
     */
    public static final RegistryObject<EntityType<BolotnoeMobEntity>> BOLOTNOE_MOB =
        ENTITY_TYPES.register("bolotnoe_mob",
            () -> EntityType.Builder.m_20704_(BolotnoeMobEntity::new, MobCategory.MONSTER)
                .m_20699_(0.8F, 1.8F)
                .m_20712_(new ResourceLocation("discai", "bolotnoe_mob").toString()));

    public static final RegistryObject<EntityType<PhantomFaceEntity>> PHANTOM_FACE =
            ENTITY_TYPES.register("phantom_face",
                    () -> EntityType.Builder.m_20704_(PhantomFaceEntity::new, MobCategory.MISC)
                            .m_20699_(0.6F, 0.6F)
                            .m_20712_(new ResourceLocation("discai", "phantom_face").toString()));
}

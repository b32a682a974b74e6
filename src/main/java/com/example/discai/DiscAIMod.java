/*
 * Sets up the mod when the loader constructs this @Mod class. The constructor attaches every
 * deferred register and the attribute listener to the mod event bus, sets up networking, and
 * subscribes gameplay handlers to the game-wide Forge bus. Content is looked up through
 * RegistryObject.get() only inside later event callbacks, after the registers have been filled.
 * Common setup hands more handler registrations and two custom portals to the main thread, and a
 * client-only subscriber binds the entity and block-entity renderers and the structure menu's
 * screen.
 */
package com.example.discai;

import com.example.discai.ai.ModSounds;
import com.example.discai.ai.SpawnBehindSystem;
import com.example.discai.block.ModBlocks;
import com.example.discai.block.entity.ModBlockEntities;
import com.example.discai.client.DVillagerRenderer;
import com.example.discai.client.FakePlayerRenderer;
import com.example.discai.client.FakeVillagerRenderer;
import com.example.discai.client.StructureBlockRenderer;
import com.example.discai.client.StructurePreviewRenderer;
import com.example.discai.client.renderer.BolotnoeMobRenderer;
import com.example.discai.client.renderer.GiantAlexRenderer;
import com.example.discai.client.renderer.GiantFigureRenderer;
import com.example.discai.client.renderer.GiantSquidRenderer;
import com.example.discai.client.renderer.PhantomFaceRenderer;
import com.example.discai.client.renderer.SpiderRenderer;
import com.example.discai.client.renderer.TricksterRenderer;
import com.example.discai.commands.DVillagerCommand;
import com.example.discai.commands.HorrorTpCommand;
import com.example.discai.commands.MineshaftCommand;
import com.example.discai.commands.ResetSafeModeWarningCommand;
import com.example.discai.commands.TestHorrorSignCommand;
import com.example.discai.entity.BolotnoeMobEntity;
import com.example.discai.entity.DVillagerEntity;
import com.example.discai.entity.FakePlayerEntity;
import com.example.discai.entity.FakeVillagerEntity;
import com.example.discai.entity.GiantAlexEntity;
import com.example.discai.entity.GiantFigureEntity;
import com.example.discai.entity.GiantSquidEntity;
import com.example.discai.entity.HorrorEntity;
import com.example.discai.entity.HorrorEntityRenderer;
import com.example.discai.entity.ModEntities;
import com.example.discai.entity.SpiderEntity;
import com.example.discai.entity.TricksterEntity;
import com.example.discai.events.CaveEventManager;
import com.example.discai.events.HorrorToggleCommand;
import com.example.discai.events.PlayerTickHandler;
import com.example.discai.events.VillageInvasion;
import com.example.discai.items.ModItems;
import com.example.discai.menu.ModMenus;
import com.example.discai.network.ModMessages;
import com.example.discai.screen.StructureScreen;
import com.example.discai.sound.SoundOnAttackHandler;
import com.example.discai.world.RandomDoorSpawner;
import com.example.discai.world.RedTorchPlacement;
import com.example.discai.world.TreeDistortion;
import com.example.discai.world.TunnelSpawner;

import net.kyrptonaught.customportalapi.api.CustomPortalBuilder;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The annotation value equals MODID, the same id the nested subscribers and the deferred registers
 * use.
 */
@Mod("discai")
public class DiscAIMod {

    public static final String MODID = "discai";
    /**
     * Shared logger named after the mod id, although the methods below print through System.out.
     */
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public DiscAIMod() {

        System.out.println("[DEBUG] DiscAIMod constructor");

        // The mod bus carries this mod's lifecycle and registry events, unlike
        // MinecraftForge.EVENT_BUS below, which carries game events.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // The spec comes from the mod's own ModConfig class, whose simple name clashes with the
        // imported Forge ModConfig, so it is written fully qualified.
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON,
                com.example.discai.config.ModConfig.COMMON_SPEC
        );

        // Each DeferredRegister has to be attached to the mod bus during construction so its
        // entries are created when the registry events fire. Their RegistryObjects are not valid
        // before then, which is why every get() in this class sits inside an event callback.
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModCreativeTab.CREATIVE_TABS.register(modEventBus);
        // onAttributes is static and carries no @SubscribeEvent, so this explicit listener is the
        // only thing that routes EntityAttributeCreationEvent to it.
        modEventBus.addListener(DiscAIMod::onAttributes);

        ModMessages.register();

        // Registering an instance subscribes its non-static @SubscribeEvent methods, here
        // onCommands. Passing a Class, as on the next lines, subscribes only its static ones,
        // while SpawnBehindSystem is handed over as a fresh instance.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(PlayerTickHandler.class);
        MinecraftForge.EVENT_BUS.register(new SpawnBehindSystem());
        MinecraftForge.EVENT_BUS.register(TunnelSpawner.class);

    }

    /**
     * This runs each time a server builds its command dispatcher, so all six commands are
     * registered again on every such build.
     */
    @SubscribeEvent
    public void onCommands(RegisterCommandsEvent event) {
        System.out.println("[DEBUG] RegisterCommandsEvent");
        HorrorToggleCommand.register(event.getDispatcher());
        HorrorTpCommand.register(event.getDispatcher());
        DVillagerCommand.register(event.getDispatcher());
        MineshaftCommand.register(event.getDispatcher());
        TestHorrorSignCommand.register(event.getDispatcher());
        ResetSafeModeWarningCommand.register(event.getDispatcher());
        System.out.println("[DiscAI] Команда /testhorrorsign зарегистрирована");

    }

        /**
         * Gives each listed entity type the attribute set from its class's createAttributes().
         * get() is safe here because this event fires after the entity types are registered.
         */
        public static void onAttributes(EntityAttributeCreationEvent event) {

            event.put(ModEntities.HORROR_ENTITY.get(), HorrorEntity.createAttributes().m_22265_());
            event.put(ModEntities.FAKE_PLAYER.get(), FakePlayerEntity.createAttributes().m_22265_());
            event.put(ModEntities.FAKE_VILLAGER.get(), FakeVillagerEntity.createAttributes().m_22265_());
            event.put(ModEntities.D_VILLAGER.get(), DVillagerEntity.createAttributes().m_22265_());
            event.put(ModEntities.GIANT_FIGURE.get(), GiantFigureEntity.createAttributes().m_22265_());
            event.put(ModEntities.SPIDER.get(), SpiderEntity.createAttributes().m_22265_());
            event.put(ModEntities.GIANT_SQUID.get(), GiantSquidEntity.createAttributes().m_22265_());

            event.put(ModEntities.GIANT_ALEX.get(), GiantAlexEntity.createAttributes().m_22265_());
            event.put(ModEntities.TRICKSTER.get(), TricksterEntity.createAttributes().m_22265_());
            event.put(
                    ModEntities.BOLOTNOE_MOB.get(),
                    BolotnoeMobEntity.createAttributes().m_22265_()
            );
        }

    /**
     * Receives mod-bus lifecycle events on both physical sides through static methods.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEventSubscriber {

        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            System.out.println("[DEBUG] FMLCommonSetupEvent");
            // enqueueWork runs this block on the main thread after parallel setup. Inside it, the
            // first portal targets discai:horror_dimension and can only be lit in the overworld.
            // The second portal uses a different frame block, targets minecraft:overworld and
            // names horror_dimension through returnDim. Both portals share the lighting item and
            // the 80, 0, 100 tint.
            event.enqueueWork(() -> {
                System.out.println("[DEBUG] enqueueWork running");
                // These classes are registered as classes, so only their static handlers are
                // subscribed, and they receive game events only once common setup has run.
                MinecraftForge.EVENT_BUS.register(CaveEventManager.class);
                MinecraftForge.EVENT_BUS.register(VillageInvasion.class);
                MinecraftForge.EVENT_BUS.register(RedTorchPlacement.class);
                MinecraftForge.EVENT_BUS.register(RandomDoorSpawner.class);
                MinecraftForge.EVENT_BUS.register(SoundOnAttackHandler.class);
                MinecraftForge.EVENT_BUS.register(TreeDistortion.class);

                // Портал в измерение ужасов (фиолетовый)
                CustomPortalBuilder.beginPortal()
                        .frameBlock(Blocks.f_50080_)
                        .destDimID(new ResourceLocation(MODID, "horror_dimension"))
                        .lightWithItem(Items.f_42409_)
                        .tintColor(80, 0, 100) // dark purple
                        .onlyLightInOverworld()
                        .registerPortal();
                // Обратный портал в верхний мир
                CustomPortalBuilder.beginPortal()
                        .frameBlock(Blocks.f_50197_)
                        .destDimID(new ResourceLocation("minecraft", "overworld"))
                        .lightWithItem(Items.f_42409_)
                        .tintColor(80, 0, 100)
                        .returnDim(new ResourceLocation(MODID, "horror_dimension"), true)

                        .registerPortal();
            });
        }
    }


        /**
         * value = Dist.CLIENT keeps this class from loading on a dedicated server, which lacks the
         * renderer and screen classes it refers to.
         */
        @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
        public static class ClientEvents {

            /**
             * Renderers are passed as constructor references for the game to call later with a
             * render context, so none is built inside this method.
             */
            @SubscribeEvent
            public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {

                event.registerEntityRenderer(ModEntities.HORROR_ENTITY.get(), HorrorEntityRenderer::new);
                event.registerEntityRenderer(ModEntities.FAKE_PLAYER.get(), FakePlayerRenderer::new);
                event.registerEntityRenderer(ModEntities.FAKE_VILLAGER.get(), FakeVillagerRenderer::new);
                event.registerEntityRenderer(ModEntities.D_VILLAGER.get(), DVillagerRenderer::new);
                event.registerEntityRenderer(
                        ModEntities.SPIDER.get(),
                        SpiderRenderer::new
                );

                event.registerEntityRenderer(
                        ModEntities.GIANT_SQUID.get(),
                        GiantSquidRenderer::new
                );


                event.registerEntityRenderer(
                        ModEntities.GIANT_FIGURE.get(),
                        GiantFigureRenderer::new
                );

                event.registerEntityRenderer(ModEntities.GIANT_ALEX.get(),
                        GiantAlexRenderer::new);

                event.registerBlockEntityRenderer(
                        ModBlockEntities.STRUCTURE_BE.get(),
                        StructurePreviewRenderer::new
                );
                event.registerBlockEntityRenderer(
                        ModBlockEntities.STRUCTURE_BE.get(),
                        StructureBlockRenderer::new
                );
                event.registerEntityRenderer(
                        ModEntities.TRICKSTER.get(),
                        TricksterRenderer::new
                );
                event.registerEntityRenderer(
                        ModEntities.BOLOTNOE_MOB.get(),
                        BolotnoeMobRenderer::new
                );
                event.registerEntityRenderer(
                        ModEntities.PHANTOM_FACE.get(),
                        PhantomFaceRenderer::new
                );
            }
            /**
             * Screen binding is queued so that it runs on the main thread after parallel client
             * setup.
             */
            @SubscribeEvent
            public static void onClientSetup(FMLClientSetupEvent event) {
                event.enqueueWork(() -> {

                    // Pairs the structure menu type with a factory that builds a StructureScreen
                    // from the open menu, the player's inventory and the title.
                    MenuScreens.m_96206_(
                            ModMenus.STRUCTURE_MENU.get(),
                            (menu, playerInventory, title) ->
                                    new StructureScreen(menu, playerInventory, title)
                    );
                });
            }

        }
}

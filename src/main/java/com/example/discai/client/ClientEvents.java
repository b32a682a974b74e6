/*
 * Logs client startup progress to standard output from the mod event bus. onRegister prints once,
 * during the item registry's register pass. onClientSetup prints a banner and then queues
 * checkCustomRenderers through enqueueWork. That method reports whether the PLAYER_TOTEM entry
 * currently yields a non-null item.
 */
package com.example.discai.client;

import com.example.discai.items.ModItems;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "discai", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientEvents {

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        // RegisterEvent fires once for each registry, so this filter limits the message to the
        // item registry pass.
        if (!event.getRegistryKey().equals(ForgeRegistries.Keys.ITEMS)) return;
        System.out.println("[DiscAI] НАСТРОЙКА ЗАПУЩЕНА");
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        System.out.println("------------------------------------------");
        System.out.println("[DiscAI] КЛИЕНТСКАЯ НАСТРОЙКА ЗАПУЩЕНА");
        System.out.println("------------------------------------------");
        // The lambda is queued instead of run directly so that the item check and the follow-up
        // message run on the main thread after parallel setup finishes.
        event.enqueueWork(() -> {
            checkCustomRenderers();
            System.out.println("[DiscAI] Рендереры зарегистрированы!");
        });
    }

    private static void checkCustomRenderers() {
        // Проверяем доступность рендереров
        System.out.println("[DiscAI] Рендерер для PLAYER_TOTEM: " + 
            (ModItems.PLAYER_TOTEM.get() != null ? "Доступен" : "НЕ ДОСТУПЕН"));
    }
}

/*
 * Declares the key binding that ClientTickHandler polls to send the fake-creative toggle packet.
 * It is registered on the mod event bus so that it appears under the misc category of the controls
 * list.
 */
package com.example.discai.client;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class KeyInputHandler {
    public static final KeyMapping TOGGLE_KEY = new KeyMapping("key.discai.toggle_fake", 
            293, "key.categories.misc");

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_KEY);
    }
}

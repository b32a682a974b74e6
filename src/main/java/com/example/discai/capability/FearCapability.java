/*
 * Gives each Player a fear value from 0 to 100, held as a Forge capability and mirrored to that
 * player's client. onAttachCapabilities attaches one Fear per player entity, and changes through
 * setFear or addFear are clamped and, on a server player, sent as a FearSyncPacket. onJoinLevel
 * resends the current value each time a server player enters a level, so the client copy starts in
 * step.
 */
package com.example.discai.capability;

import com.example.discai.network.FearSyncPacket;
import com.example.discai.network.ModMessages;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class FearCapability {

    /**
     * Forge fills this handle once IFear is registered as a capability; the anonymous token only
     * carries the type.
     */
    public static final Capability<IFear> FEAR = CapabilityManager.get(new CapabilityToken<>() {});

    public interface IFear {
        float getFear();

        void setFear(float fear);

        void addFear(float amount);
    }

    public static class Fear implements IFear {

        private final Player player;
        private float fear;

        public Fear(Player player) {
            this.player = player;
        }

        @Override
        public float getFear() {
            return fear;
        }

        @Override
        public void setFear(float value) {
            // Example: fear 95 plus addFear(10) gives 105, clamped to 100; setFear(-5) gives 0.
            float clamped = Math.max(0.0f, Math.min(100.0f, value));
            // An unchanged value returns early, so repeated additions at the cap (100 + 5) send no
            // packet.
            if (clamped == fear) return;
            fear = clamped;

            // Клиентская копия (её читает FearOverlay) следует за серверной
            if (player instanceof ServerPlayer serverPlayer) {
                ModMessages.sendToPlayer(serverPlayer, new FearSyncPacket(serverPlayer.m_20148_(), fear));
            }
        }

        @Override
        public void addFear(float amount) {
            // Negative amounts lower fear; clamping and syncing both come from setFear.
            setFear(fear + amount);
        }
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (!(event.getObject() instanceof Player player)) return;

        Fear fear = new Fear(player);
        // One LazyOptional per player is shared by every lookup and is not invalidated here.
        LazyOptional<IFear> optional = LazyOptional.of(() -> fear);

        event.addCapability(new ResourceLocation("discai", "fear"), new ICapabilityProvider() {
            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                // orEmpty returns the fear optional only when cap is FEAR and an empty optional
                // for any other capability; side is ignored.
                return FEAR.orEmpty(cap, optional);
            }
        });
    }

    // Новый клиентский игрок (вход, смена измерения, возрождение) получает текущий страх
    @SubscribeEvent
    public static void onJoinLevel(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        player.getCapability(FEAR).ifPresent(fear ->
                ModMessages.sendToPlayer(player, new FearSyncPacket(player.m_20148_(), fear.getFear())));
    }
}

/*
 * A jukebox-like block whose HAS_DISC state decides what a server-side use does. Inserting
 * DISC_11_01 plays its sound, applies an effect, raises fear for the user and for nearby players,
 * and may spawn a horror entity. Using the block again while it holds a disc gives the disc back
 * and stops that sound for every player on the server. Fear amounts come from the common config,
 * and only this one disc kind is accepted.
 */
package com.example.discai.block;

import com.example.discai.ai.ModSounds;
import com.example.discai.capability.FearCapability;
import com.example.discai.config.ModConfig;
import com.example.discai.entity.HorrorEntity;
import com.example.discai.entity.ModEntities;
import com.example.discai.items.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public class CustomJukeboxBlock extends Block {

    /**
     * Both the constructor's default state and m_7926_ rely on this property, so a newly placed
     * block starts at false.
     */
    public static final BooleanProperty HAS_DISC = BooleanProperty.m_61465_("has_disc");

    public CustomJukeboxBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(HAS_DISC, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HAS_DISC);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // The client only reports success; every change happens on the server, which also makes
        // the ServerLevel cast below valid.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        ServerLevel serverLevel = (ServerLevel) level;
        ItemStack heldItem = player.m_21120_(hand);

        // Insertion needs an empty block and the disc in the used hand. Anything else falls
        // through to the eject check.
        if (!state.m_61143_(HAS_DISC) && heldItem.m_41720_() == ModItems.DISC_11_01.get()) {
            level.m_46597_(pos, state.m_61124_(HAS_DISC, true));
            // The stack shrinks by one unless m_7500_ is true for the player.
            if (!player.m_7500_()) heldItem.m_41774_(1);
            serverLevel.m_5594_(null, pos, ModSounds.DISC_11_01.get(), SoundSource.RECORDS, 2.0f, 1.0f);
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_213846_(Component.m_237113_("§6Now Playing§r: §cdisc_11_01§k"));
            }
            if (player instanceof ServerPlayer serverPlayer) {
                // Lasts 100 ticks (5 seconds at 20 per second) at amplifier 1, with both trailing
                // flags false.
                serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 1, false, false));
            }
            double fearGain = ModConfig.COMMON.totemFearIncreaseOnDiscPlay.get();
            // If the player has no fear capability, nothing happens here, including the message.
            player.getCapability(FearCapability.FEAR).ifPresent(cap -> {
                cap.addFear((float) fearGain);
                if (player instanceof ServerPlayer serverPlayer)
                    serverPlayer.m_213846_(Component.m_237113_("§cВы чувствуете, как страх охватывает вас..."));
            });
            double fearGainNearby = ModConfig.COMMON.totemFearIncreaseNearby.get();
            // Each player in this level at 900 or less by m_20275_ gains the nearby amount. The
            // user is usually among them and so gains both amounts, but only the other players get
            // this message.
            serverLevel.m_6907_().forEach(p -> {
                if (p.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()) <= 900) {
                    p.getCapability(FearCapability.FEAR).ifPresent(cap -> {
                        cap.addFear((float) fearGainNearby);
                        if (p != player) p.m_213846_(Component.m_237113_("§cСтранная музыка навевает ужас..."));
                    });
                }
            });
            // Spawns with a 30% chance, and only if no HorrorEntity lies in the block's box grown
            // by 10.
            if (!isHorrorNearby(serverLevel, pos) && serverLevel.f_46441_.m_188501_() < 0.3f) {
                spawnHorror(serverLevel, pos, player);
            }
            return InteractionResult.SUCCESS;
        }
        // Reached whenever a disc is present, whatever the player holds, even another copy of the
        // disc.
        if (state.m_61143_(HAS_DISC)) {
            level.m_46597_(pos, state.m_61124_(HAS_DISC, false));
            ItemStack disc = new ItemStack(ModItems.DISC_11_01.get());
            // Falls back to m_36176_ when m_36356_ returns false.
            if (!player.m_36356_(disc)) player.m_36176_(disc, false);
            // The stop packet goes to every player on the server, not just those near the block or
            // in this level.
            serverLevel.m_7654_().m_6846_().m_11314_().forEach(p ->
                    p.f_8906_.m_9829_(new ClientboundStopSoundPacket(
                            ModSounds.DISC_11_01.get().m_11660_(),
                            SoundSource.RECORDS
                    )));
            return InteractionResult.SUCCESS;
        }
        // Reached only when the block is empty and the hand holds no disc, so other handling can
        // proceed.
        return InteractionResult.PASS;
    }

    private boolean isHorrorNearby(ServerLevel level, BlockPos pos) {
        AABB box = new AABB(pos).m_82400_(10);
        List<HorrorEntity> horrors = level.m_45976_(HorrorEntity.class, box);
        return !horrors.isEmpty();
    }

    private void spawnHorror(ServerLevel level, BlockPos pos, Player player) {
        Entity horror = ModEntities.HORROR_ENTITY.get().m_20615_(level);
        if (horror != null) {
            // Six blocks from the jukebox along m_122424_ of the player's m_6350_, shifted by 0.5
            // on x and z.
            BlockPos spawnPos = pos.m_5484_(player.m_6350_().m_122424_(), 6);
            horror.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
            level.m_7967_(horror);
        }
    }

}

/*
 * Runs a corruption counter for each village from player ticks. When a server player has at least
 * three villagers within 40 blocks, the first villager's position is matched to a tracked centre
 * within 40 blocks or registered as a new one. Each later qualifying tick advances that centre's
 * stage. Fixed stages trigger a sound and sign (100), swap a villager for a FakeVillagerEntity
 * (200), convert blocks every 40 stages before 400, spawn a HorrorEntity (400), and, above 500,
 * remove villagers and place a sign. The state is a static in-memory map shared by all players and
 * levels.
 */
package com.example.discai.events;

import com.example.discai.entity.FakeVillagerEntity;
import com.example.discai.entity.HorrorEntity;
import com.example.discai.entity.ModEntities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class VillageCorruptionHandler {

    /**
     * Maps a village centre to its stage. The key stays the block where the first villager stood
     * when the village was registered, even if villagers later move.
     */
    private static final Map<BlockPos, Integer> corruptedVillages = new HashMap<>();

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {

        if (!(event.player instanceof ServerPlayer player)) return;
        if (event.phase != TickEvent.Phase.END) return;

        ServerLevel level = player.m_284548_();
        if (player.m_5833_()) return;

        BlockPos playerPos = player.m_20183_();
        List<Villager> villagers = level.m_45976_(
                Villager.class,
                player.m_20191_().m_82400_(40.0)
        );

        // Fewer than three villagers in the box grown by 40 blocks means there is no village, and
        // nothing advances.
        if (villagers.size() < 3) return;

        BlockPos first = villagers.get(0).m_20183_();
        // Matches by squared distance, so under 1600 means under 40 blocks, and takes the first
        // match in HashMap iteration order. If none matches, the first villager's block becomes
        // the candidate centre.
        BlockPos villageCenter = corruptedVillages.keySet().stream()
                .filter(p -> p.m_123331_(first) < 40 * 40).findFirst().orElse(first);

        if (!corruptedVillages.containsKey(villageCenter)) {

            // The candidate is registered only on a draw below 0.8, and the tick returns either
            // way, so counting starts on the next qualifying tick.
            if (level.f_46441_.m_188501_() < 0.8f)
                corruptedVillages.put(villageCenter, 0);

            return;
        }

        // The stage rises by one per qualifying player tick. Several players near the same village
        // each add one, so with two players stage 100 comes after about 50 ticks.
        int stage = corruptedVillages.get(villageCenter);
        stage++;
        corruptedVillages.put(villageCenter, stage);

        // 2. Шёпот + табличка
        if (stage == 100) {

            level.m_5594_(null, playerPos, SoundEvents.f_11689_.m_203334_(),
                    SoundSource.AMBIENT, 1.0F, 0.5F);

            placeSign(level, villageCenter, player, "i see you");
        }

        // 3. Подмена первого жителя на фальшивого
        if (stage == 200) {

            if (!villagers.isEmpty()) {
                Villager v = villagers.get(0);
                FakeVillagerEntity fake =
                        new FakeVillagerEntity(
                                ModEntities.FAKE_VILLAGER.get(),
                                level
                        );

                // The fake copies the villager's position and rotation and is added before the
                // original is removed.
                fake.m_7678_(v.m_20185_(), v.m_20186_(), v.m_20189_(), v.m_146908_(), v.m_146909_());
                level.m_7967_(fake);

                v.m_146870_();
            }

            placeSign(level, villageCenter, player, "they are gone");
        }

        // 4. Постепенное заражение блоков вокруг деревни
        if (stage % 40 == 0 && stage > 200 && stage < 400) {

            for (BlockPos pos : BlockPos.m_121940_(villageCenter.m_7918_(-10, -2, -10),
                    villageCenter.m_7918_(10, 5, 10))) {

                // The block is read once before any change, so a block set by the first test is
                // not checked again by the second.
                Block block = level.m_8055_(pos).m_60734_();

                if (block == Blocks.f_50705_) {
                    level.m_46597_(pos, Blocks.f_50655_.m_49966_());
                }

                if (block == Blocks.f_50652_) {
                    level.m_46597_(pos, Blocks.f_50134_.m_49966_()); // netherrack
                }
            }
        }

        // 5. Спавн HorrorEntity
        if (stage == 400) {

            HorrorEntity entity = new HorrorEntity(
                    ModEntities.HORROR_ENTITY.get(),
                    level
            );

            // Uses the centre block's integer coordinates with no 0.5 offset, so the entity spawns
            // at the block's corner.
            entity.m_7678_(
                    villageCenter.m_123341_(),
                    villageCenter.m_123342_(),
                    villageCenter.m_123343_(),
                    0,
                    0
            );

            level.m_7967_(entity);

            level.m_5594_(null, playerPos, SoundEvents.f_11850_,
                    SoundSource.HOSTILE, 1.0F, 0.6F);
        }

        // 6. Все жители исчезают, табличка в центре
        if (stage > 500) {
            for (Villager v : villagers) {
                v.m_146870_();
            }

            placeSign(level, villageCenter, player, "this is mine now");
        }
    }

    private static void placeSign(ServerLevel level, BlockPos pos, ServerPlayer player, String text) {

        BlockPos signPos = pos.m_7494_();
        if (!level.m_46859_(signPos)) return;

        level.m_46597_(signPos, Blocks.f_50095_.m_49966_());

        BlockEntity be = level.m_7702_(signPos);
        if (be instanceof SignBlockEntity sign) {

            MutableComponent component = Component.m_237113_(text)
                    .m_130938_(st -> st.m_131140_(ChatFormatting.RED));

            sign.m_276956_(sign.m_277142_().m_276913_(0, component), true);
            sign.m_276956_(sign.m_277159_().m_276913_(0, component), false);
        }
    }
}

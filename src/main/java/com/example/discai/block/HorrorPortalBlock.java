/*
 * A portal block that moves a server player between the overworld and the discai:horror_dimension
 * level while the player is inside it. A cooldown is checked at the start and set at the end, so
 * the player is not sent back on the next contact. findSafeLocation picks the arrival spot. Sounds
 * play in the old level before the move and in the new level after it.
 */
package com.example.discai.block;

import com.example.discai.dimension.SafeTeleporter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class HorrorPortalBlock extends Block {

    public HorrorPortalBlock() {
        super(Properties.m_284310_()
                .m_60978_(-1.0f)
                .m_60910_()
                .m_60953_(state -> 10));
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Clients return at once. Only server players are handled, and other entities pass through
        // untouched.
        if (level.f_46443_) return;

        if (entity instanceof ServerPlayer player) {
            if (player.m_20092_()) return;

            ServerLevel current = player.m_284548_();
            ServerLevel overworld = current.m_7654_().m_129880_(Level.f_46428_);
            // Looked up by key on every contact; the null check below covers a server that has no
            // level under this key.
            ServerLevel horror = player.f_8924_.m_129880_(
                    ResourceKey.m_135785_(Registries.f_256858_,
                            new ResourceLocation("discai", "horror_dimension")));

            // Returns before any sound or move when either level is absent.
            if (overworld == null || horror == null) {
                System.out.println("ERROR: dimension not found");
                return;
            }

            playPortalSound(level, player);

            // Any level other than the overworld, not only the horror one, sends the player to the
            // overworld.
            if (current.m_46472_() == Level.f_46428_) {
                // Searches downward from (0, 100, 0) in the horror level.
                BlockPos safePos = findSafeLocation(horror, new BlockPos(0, 100, 0));
                player.changeDimension(horror, new SafeTeleporter(safePos));
                playAfterTeleportSound(player);
            } else {
                // Uses m_8961_ when it is set, otherwise the overworld's m_220360_ position.
                BlockPos returnPos = player.m_8961_() != null ? player.m_8961_() : overworld.m_220360_();
                BlockPos safePos = findSafeLocation(overworld, returnPos);
                player.changeDimension(overworld, new SafeTeleporter(safePos));
                playAfterTeleportSound(player);
            }

            // Set after the move so the check above stops a bounce back from the arrival side.
            player.m_20091_(); // ставим кулдаун портала
        }
    }

    private void playPortalSound(Level level, ServerPlayer player) {
        level.m_5594_(null, player.m_20183_(),
                SoundEvents.f_11851_,
                SoundSource.HOSTILE,
                1.0F, 0.5F);

        level.m_5594_(null, player.m_20183_(),
                SoundEvents.f_12404_,
                SoundSource.AMBIENT,
                0.7F, 0.8F);

        level.m_5594_(null, player.m_20183_(),
                SoundEvents.f_11689_.m_203334_(),
                SoundSource.AMBIENT,
                0.5F, 0.6F);
    }

    private void playAfterTeleportSound(ServerPlayer player) {
        // Reads the player's level again, which after the move is the destination.
        ServerLevel level = player.m_284548_();
        level.m_5594_(null, player.m_20183_(),
                SoundEvents.f_215762_,
                SoundSource.HOSTILE,
                1.0F, 0.5F);

        level.m_5594_(null, player.m_20183_(),
                SoundEvents.f_11899_,
                SoundSource.HOSTILE,
                0.7F, 0.4F);
    }

    public static BlockPos findSafeLocation(ServerLevel level, BlockPos start) {
        int minY = level.m_141937_();
        BlockPos.MutableBlockPos pos = start.m_122032_();
        // Scans from the start height down to one above m_141937_. For example, with start y 100
        // it first checks y 100 and 101, and returns 101 if 100 fails m_46859_ and 101 passes.
        for (int y = start.m_123342_(); y > minY; y--) {
            pos.m_142448_(y);
            if (!level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
                return pos.m_7494_();
            }
        }
        // When nothing in the column matches, it falls back to the level's m_220360_ position.
        return level.m_220360_();
    }
}

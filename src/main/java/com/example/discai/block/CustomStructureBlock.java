/*
 * A block with a CustomStructureBlockEntity that opens a CustomStructureMenu when used on the
 * server. The menu provider exists only while the block entity at the position has that type. The
 * position is written to the screen-open buffer so the client can rebuild the menu for the same
 * block.
 */
package com.example.discai.block;

import com.example.discai.block.entity.CustomStructureBlockEntity;
import com.example.discai.menu.CustomStructureMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class CustomStructureBlock extends Block implements EntityBlock {

    public CustomStructureBlock() {
        super(Properties.m_284310_()
                .m_60978_(3.0F)
                .m_60955_());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CustomStructureBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        // Checks the stored entity type, so a missing or different block entity yields null
        // instead of a menu.
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof CustomStructureBlockEntity) {
            return new MenuProvider() {
                @Override
                public Component m_5446_() {
                    return Component.m_237113_("Блок-конструктор");
                }

                @Override
                public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                    // The server-side menu gets the position directly; the client receives it
                    // through the buffer written in m_6227_.
                    return new CustomStructureMenu(containerId, playerInventory, pos);
                }
            };
        }
        return null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // The client-side reader must take exactly one BlockPos from this buffer, matching
            // this single write.
            NetworkHooks.openScreen(serverPlayer, m_7246_(state, level, pos),
                    buf -> buf.m_130064_(pos));
        }
        // Both sides return the result m_19078_ gives for the client flag, but the screen opens
        // only from the server branch above.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}

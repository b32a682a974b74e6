// Stand-in for Minecraft's ServerPlayerGameMode: the player's game type and block actions posting Forge's events.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_;
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    public GameType m_9290_() { return gameType; }

    public boolean m_143473_(GameType type) {
        if (type == gameType) return false;
        gameType = type;
        var a = f_9245_.f_36077_;
        boolean creative = type == GameType.CREATIVE, spectator = type == GameType.SPECTATOR;
        a.f_35936_ = creative || spectator;
        a.f_35937_ = creative;
        a.f_35934_ = creative || spectator;
        a.f_35935_ = spectator || creative && a.f_35935_;
        a.f_35938_ = type == GameType.SURVIVAL || creative;
        return true;
    }

    public boolean m_9280_(BlockPos pos) {
        Level level = f_9245_.m_9236_();
        BlockState state = level.m_8055_(pos);
        // Adventure always fails here; Minecraft lets adventure players break blocks their held
        // item's CanDestroy list allows.
        if (gameType == GameType.SPECTATOR || gameType == GameType.ADVENTURE) return false;
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, f_9245_))) return false;
        return level.m_46961_(pos, gameType != GameType.CREATIVE);
    }

    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        if (gameType == GameType.SPECTATOR) return InteractionResult.PASS;
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.m_82425_(), hit))) return InteractionResult.PASS;
        BlockState state = level.m_8055_(hit.m_82425_());
        // Minecraft skips the block's use when the player sneaks holding an item, and restores the
        // stack count in creative; neither happens here.
        InteractionResult r = state.m_60664_(level, player, hand, hit);
        if (r != InteractionResult.PASS || stack.m_41619_()) return r;
        return stack.m_41661_(new UseOnContext(player, hand, hit));
    }

    // useItem: the item's use; a changed stack goes into the hand, creative keeps the count.
    public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (gameType == GameType.SPECTATOR) return InteractionResult.PASS;
        int count = stack.m_41613_();
        var r = stack.m_41682_(level, player, hand);
        ItemStack result = r.m_19095_();
        if (result == stack && result.m_41613_() == count) return r.m_19089_();
        if (result != stack) player.m_21008_(hand, result);
        // Minecraft also restores the item's damage in creative; only the count is restored here.
        if (gameType == GameType.CREATIVE && result != ItemStack.f_41583_) result.m_41764_(count);
        if (result.m_41619_()) player.m_21008_(hand, ItemStack.f_41583_);
        return r.m_19089_();
    }
}

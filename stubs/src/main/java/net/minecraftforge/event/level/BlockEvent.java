// Stand-in for Forge's BlockEvent family: break (cancelable), entity place (cancelable).
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) { this.level = level; this.pos = pos; this.state = state; }

    public LevelAccessor getLevel() { return level; }
    public BlockPos getPos() { return pos; }
    public BlockState getState() { return state; }

    @Cancelable
    public static class BreakEvent extends BlockEvent {
        private final Player player;
        /**
         * Carries no experience drop, which Forge's BreakEvent lets handlers read and set.
         */
        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) { super(level, pos, state); this.player = player; }
        public Player getPlayer() { return player; }
    }

    @Cancelable
    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;
        private final BlockSnapshot snapshot;
        /**
         * placedAgainst is ignored, and there are no snapshot or placed-block getters as in Forge.
         */
        public EntityPlaceEvent(BlockSnapshot snapshot, BlockState placedAgainst, Entity entity) {
            super(snapshot.getLevel(), snapshot.getPos(), ((Level) snapshot.getLevel()).m_8055_(snapshot.getPos()));
            this.snapshot = snapshot; this.entity = entity;
        }
        public Entity getEntity() { return entity; }
    }
}

/*
 * Places an entity at one block position fixed when the teleporter is built, so dimension changes
 * land on a spot chosen beforehand instead of on a portal search.
 */
package com.example.discai.dimension;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.ITeleporter;

public class SafeTeleporter implements ITeleporter {

    private final BlockPos pos;

    public SafeTeleporter(BlockPos pos) {
        this.pos = pos;
    }

    @Override
    public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw,
                              Function<Boolean, Entity> repositionEntity) {
        Entity e = repositionEntity.apply(false);
        // Adding 0.5 to x and z centres the entity on the block, and y is used unchanged: for
        // example, pos (3, 70, -2) puts the entity at (3.5, 70.0, -1.5).
        e.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        return e;
    }
}

/*
 * Compares the player's normalized look vector with the unit direction to the entity. A dot
 * product above 0.8 means the entity lies within about 36.9 degrees of the view direction.
 */
package com.example.discai.ai;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class WatchCheck {

    public static boolean isLookingAt(ServerPlayer player, Entity entity) {

        Vec3 look = player.m_20154_().m_82541_();
        Vec3 toEntity = entity.m_20182_().m_82546_(player.m_20182_()).m_82541_();

        double dot = look.m_82526_(toEntity);

        return dot > 0.8; // игрок смотрит
    }
}

/*
 * When WatchCheck finds the player looking toward the entity, calls m_146870_ on that entity and
 * then sends the player a literal chat line.
 */
package com.example.discai.ai;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityBehavior {

    public static void tick(ServerPlayer player, Entity entity) {

        if(WatchCheck.isLookingAt(player, entity)) {
            entity.m_146870_();

            player.m_213846_(Component.m_237113_("...ты не должен был это увидеть"));
        }

    }

}

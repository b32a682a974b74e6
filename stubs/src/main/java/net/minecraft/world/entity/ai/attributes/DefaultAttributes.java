// Stand-in for Minecraft's DefaultAttributes: attribute suppliers per entity type (vanilla ones plus those of EntityAttributeCreationEvent).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static boolean vanillaDone;

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    /**
     * Knows only four vanilla types plus those put; the game holds a supplier for every vanilla
     * living type.
     */
    public static AttributeSupplier get(EntityType<?> type) {
        if (!vanillaDone) { vanillaDone = true; vanilla(); }
        return SUPPLIERS.get(type);
    }


    private static void vanilla() {
        SUPPLIERS.putIfAbsent(EntityType.f_20532_, Player.m_36340_().m_22265_());
        SUPPLIERS.putIfAbsent(EntityType.f_20492_, Villager.m_35503_().m_22265_());
        SUPPLIERS.putIfAbsent(EntityType.f_20501_, Zombie.m_34328_().m_22265_());
        SUPPLIERS.putIfAbsent(EntityType.f_20479_, Spider.m_33815_().m_22265_());
    }
}

/*
 * Returns an Items.f_42680_ stack whose SkullOwner tag holds the given name as a plain string; no
 * lookup happens here.
 */
package com.example.discai.util;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ServerSkinFetcher {

    public static ItemStack getPlayerHeadWithSkin(String name) {
        ItemStack head = new ItemStack(Items.f_42680_);
        head.m_41784_().m_128359_("SkullOwner", name);
        return head;
    }
}

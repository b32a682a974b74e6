/*
 * Summons a DVillagerEntity bound to a player name stored in the stack and gives the item a
 * skin-based texture for that name. getTargetName reads the name, and getTotemTexture turns it
 * into a cached skin location or starts a fetch. m_7203_ summons on the server, but only if a
 * village point of interest is near the player. A successful summon may hurt the user by the
 * stack's Power value, and it uses up one totem unless the player's f_35937_ ability is set.
 */
package com.example.discai.item;

import com.example.discai.entity.DVillagerEntity;
import com.example.discai.entity.ModEntities;
import com.example.discai.util.MojangSkinFetcher;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.PoiTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class DVillagerTotemItem extends Item {

    public DVillagerTotemItem(Properties props) {
        super(props);
    }

    /**
     * The DVillager NBT string wins over a custom display name. With neither, null is returned,
     * which callers treat like an empty name.
     */
    private static String getTargetName(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("DVillager")) {
            return tag.m_128461_("DVillager");
        }
        if (stack.m_41788_()) {
            return stack.m_41786_().getString();
        }
        return null;
    }

    public static ResourceLocation getTotemTexture(ItemStack stack) {
        String username = getTargetName(stack);
        if (username != null && !username.isEmpty()) {
            // The cache key is lowercased, so Steve and steve share one entry.
            ResourceLocation skin = MojangSkinFetcher.getCachedLocation("totems/skins/" + username.toLowerCase());
            if (skin != null) return skin;
            
            // Only names of 2 to 16 letters, digits or underscores start a fetch; a name with a
            // space always gets the default texture. Until the cache holds an entry, the default
            // is returned, even on the call that starts the fetch.
            if (username.matches("^[a-zA-Z0-9_]{2,16}$")) {
                MojangSkinFetcher.fetchSkin(username, "totems/skins/");
            }
        }
        return new ResourceLocation("discai", "textures/item/d_villager_totem.png");
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // On the client every check and side effect is skipped, and the method falls through to
        // m_19098_.
        if (level instanceof ServerLevel serverLevel) {
            String targetName = getTargetName(stack);

            if (targetName != null && !targetName.isEmpty()) {
                BlockPos playerPos = player.m_20183_();

                // ПРОВЕРКА 1: Деревня (радиус 32 блока)
                boolean isInVillage = serverLevel.m_8904_()
                        .m_27181_(poi -> poi.m_203656_(PoiTypeTags.f_215876_), playerPos, 32, PoiManager.Occupancy.ANY)
                        .findAny()
                        .isPresent();

                if (!isInVillage) {
                    player.m_213846_(Component.m_237113_("§cРитуал возможен только в границах деревни!"));
                    return InteractionResultHolder.m_19100_(stack);
                }

                // ПРОВЕРКА 2: Спавн
                DVillagerEntity villager = ModEntities.D_VILLAGER.get().m_20615_(serverLevel);
                // If no instance is created, nothing is spawned and the totem is kept.
                if (villager != null) {
                    villager.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
                    villager.setTargetName(targetName);
                    
                    // Передаем урон, если он есть в предмете
                    int power = stack.m_41784_().m_128451_("Power");

                    serverLevel.m_7967_(villager);

                    // ПРИМЕНЯЕМ ЭФФЕКТ: Ритуал наносит игроку урон
                    if (power > 0) {
                        player.m_6469_(player.m_269291_().m_269425_(), power);
                    }

                    serverLevel.m_5594_(null, playerPos, SoundEvents.f_12404_, SoundSource.HOSTILE, 1.0F, 0.5F);
                    serverLevel.m_5594_(null, playerPos, SoundEvents.f_12507_, SoundSource.HOSTILE, 1.0F, 1.0F);

                    // One totem is consumed only after a successful spawn; every failure path
                    // returns the stack unchanged.
                    if (!player.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }
                    return InteractionResultHolder.m_19096_(stack);
                }
                
                return InteractionResultHolder.m_19100_(stack); // Сущность не удалось создать
            } else {
                player.m_213846_(Component.m_237113_("§cЭтот тотем пуст... В нем нет души."));
                return InteractionResultHolder.m_19100_(stack);
            }
        }

        return InteractionResultHolder.m_19098_(stack);
    }
}

// Stand-in for Minecraft's Player: game profile, abilities, inventory-backed equipment, open menu, tick events.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    public final Abilities f_36077_ = new Abilities();
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu f_36096_;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
        m_20084_(profile.getId());
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1);
    }

    public GameProfile m_36316_() { return profile; }
    public Abilities m_150110_() { return f_36077_; }
    public Inventory m_150109_() { return inventory; }
    public void m_6885_() {}
    public boolean m_7500_() { return f_36077_.f_35937_; }

    @Override
    public Component m_7755_() { return Component.m_237113_(profile.getName()); }

    public void m_5661_(Component message, boolean actionBar) {}

    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }

    // drop: the stack falls as an item entity from the player's eyes.
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        if (stack.m_41619_()) return null;
        // Spawns the item at rest with no pickup delay or thrower, where Minecraft throws it
        // forward and sets a delay.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    // attack: hurts the target with the player's attack damage, the player as the source (playerAttack).
    public void m_5706_(net.minecraft.world.entity.Entity target) {
        // Deals the bare attack damage; Minecraft's player attack adds crits, sweeps, knockback,
        // enchantments and charge scaling.
        target.m_6469_(new DamageSource("player", this), (float) m_21133_(Attributes.f_22281_));
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source) || f_36077_.f_35934_ && !"genericKill".equals(source.m_19385_());
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public void m_8107_() {
        // Skips all of LivingEntity's aiStep while flying; Minecraft's player still runs it then.
        if (!f_36077_.f_35935_) super.m_8107_();
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.offhand[0];
            default -> inventory.armor[slot.ordinal() - 2];
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items[inventory.f_35977_] = stack;
            case OFFHAND -> inventory.offhand[0] = stack;
            default -> inventory.armor[slot.ordinal() - 2] = stack;
        }
    }
}

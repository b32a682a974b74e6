// Stand-in for Minecraft's ItemStack: an item, a count and an optional NBT tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;
    private Component hoverName;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }


    public int m_41613_() { return m_41619_() ? 0 : count; }

    public int m_41741_() { return m_41720_().m_41459_(); }

    public void m_41764_(int n) { count = n; }

    public void m_41774_(int n) { if (this != f_41583_) count -= n; }

    public void m_41769_(int n) { if (this != f_41583_) count += n; }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack c = new ItemStack(item, count);
        if (tag != null) c.tag = tag.m_6426_();
        c.hoverName = hoverName;
        return c;
    }

    public boolean m_41782_() { return tag != null && !tag.m_128456_(); }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }


    /**
     * Kept in a field, not in the tag as Minecraft does, so the name never shows in m_41783_ or
     * m_41782_.
     */
    public ItemStack m_41714_(Component name) { hoverName = name; return this; }

    public boolean m_41788_() { return hoverName != null; }

    public Component m_41786_() {
        if (hoverName != null) return hoverName;
        // Every item gets an item. key here, block items included, which in Minecraft use their
        // block's block. key.
        Object id = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(m_41720_());
        return Component.m_237115_(id == null ? "item.unknown" : "item." + id.toString().replace(':', '.'));
    }

    public boolean m_41790_() { return false; }

    public InteractionResult m_41661_(UseOnContext context) { return m_41720_().m_6225_(context); }

    public net.minecraft.world.InteractionResultHolder<ItemStack> m_41682_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }
}

// Stand-in for Minecraft's player Inventory: 36 main slots, 4 armor slots, 1 offhand slot and the selected hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final ItemStack[] items = new ItemStack[36];
    public final ItemStack[] armor = new ItemStack[4];
    public final ItemStack[] offhand = new ItemStack[1];
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
        java.util.Arrays.fill(items, ItemStack.f_41583_);
        java.util.Arrays.fill(armor, ItemStack.f_41583_);
        offhand[0] = ItemStack.f_41583_;
    }

    public ItemStack m_36056_() { return items[f_35977_]; }

    @Override public int m_6643_() { return 41; }

    @Override
    public ItemStack m_8020_(int slot) {
        if (slot < 36) return items[slot];
        if (slot < 40) return armor[slot - 36];
        return offhand[0];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 36) items[slot] = stack;
        else if (slot < 40) armor[slot - 36] = stack;
        else offhand[0] = stack;
    }

    @Override public void m_6596_() {}

    /**
     * Merges only untagged stacks of the same item and never uses the offhand. The game's add also
     * merges stacks with equal tags and tries the selected and offhand slots first.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int i = 0; i < 36 && stack.m_41613_() > 0; i++) {
            ItemStack s = items[i];
            if (!s.m_41619_() && s.m_41720_() == stack.m_41720_() && !s.m_41782_() && !stack.m_41782_() && s.m_41613_() < s.m_41741_()) {
                int move = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                s.m_41769_(move);
                stack.m_41774_(move);
            }
        }
        for (int i = 0; i < 36 && stack.m_41613_() > 0; i++) {
            if (items[i].m_41619_()) {
                items[i] = stack.m_41777_();
                stack.m_41764_(0);
            }
        }
        return stack.m_41613_() <= 0;
    }
}

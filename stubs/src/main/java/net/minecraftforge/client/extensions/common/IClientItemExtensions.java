// Stand-in for Forge's IClientItemExtensions: per-item client hooks; of(stack) asks the item's initializeClient.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    static IClientItemExtensions of(ItemStack stack) {
        IClientItemExtensions[] found = {new IClientItemExtensions() {}};
        stack.m_41720_().initializeClient(e -> found[0] = e);
        return found[0];
    }

    /**
     * Builds a new renderer each call; Forge returns the shared one.
     */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return new BlockEntityWithoutLevelRenderer(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }
}

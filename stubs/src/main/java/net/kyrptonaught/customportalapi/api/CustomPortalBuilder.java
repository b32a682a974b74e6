// Stand-in for the Custom Portal API's CustomPortalBuilder: records each registered portal definition (portals are not built).
package net.kyrptonaught.customportalapi.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class CustomPortalBuilder {
    public static final List<CustomPortalBuilder> REGISTERED = new ArrayList<>();

    public Block frameBlock;
    public Item lighterItem;
    public ResourceLocation destination;
    public int tint = -1;
    public boolean onlyLightInOverworld;
    public ResourceLocation returnDimension;
    public boolean onlyIgniteInReturnDimension;

    public static CustomPortalBuilder beginPortal() { return new CustomPortalBuilder(); }

    public CustomPortalBuilder frameBlock(Block block) { frameBlock = block; return this; }
    public CustomPortalBuilder lightWithItem(Item item) { lighterItem = item; return this; }
    public CustomPortalBuilder destDimID(ResourceLocation id) { destination = id; return this; }
    public CustomPortalBuilder tintColor(int r, int g, int b) { tint = (r << 16) | (g << 8) | b; return this; }
    public CustomPortalBuilder onlyLightInOverworld() { onlyLightInOverworld = true; return this; }
    public CustomPortalBuilder returnDim(ResourceLocation id, boolean onlyIgniteInReturnDim) { returnDimension = id; onlyIgniteInReturnDimension = onlyIgniteInReturnDim; return this; }
    public void registerPortal() { REGISTERED.add(this); }
}

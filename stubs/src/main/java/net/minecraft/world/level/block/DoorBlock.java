// Stand-in for Minecraft's DoorBlock: a two-block-tall block whose states carry the HALF property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class DoorBlock extends Block {
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = EnumProperty.m_61587_("half", DoubleBlockHalf.class);

    public DoorBlock(Properties properties) {
        super(properties);
        addProperty(f_52730_, DoubleBlockHalf.LOWER);
    }
}

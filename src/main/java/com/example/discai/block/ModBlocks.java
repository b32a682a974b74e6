/*
 * Forge deferred register for the mod's three blocks under the discai namespace. Each supplier
 * builds its block only when Forge runs the register. The jukebox gets its properties here, while
 * the portal and structure blocks set their own in their no-argument constructors.
 */
package com.example.discai.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "discai");

    public static final RegistryObject<Block> CUSTOM_JUKEBOX = BLOCKS.register("custom_jukebox",
            () -> new CustomJukeboxBlock(Block.Properties.m_284310_()
                    .m_60978_(2.0f)
                    .m_60918_(SoundType.f_56736_)));

    public static final RegistryObject<Block> HORROR_PORTAL = BLOCKS.register("horror_portal",
            HorrorPortalBlock::new);

    public static final RegistryObject<Block> STRUCTURE_BLOCK = BLOCKS.register("structure_block",
            CustomStructureBlock::new);
}

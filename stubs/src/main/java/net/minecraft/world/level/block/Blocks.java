// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, each registered under its real id.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = reg("air", new Block(p().air()));
    public static final Block f_50069_ = solid("stone");
    public static final Block f_152550_ = solid("deepslate");
    public static final Block f_152551_ = solid("cobbled_deepslate");
    public static final Block f_50440_ = solid("grass_block");
    public static final Block f_50493_ = solid("dirt");
    public static final Block f_50652_ = solid("cobblestone");
    public static final Block f_50705_ = solid("oak_planks");
    public static final Block f_50655_ = solid("crimson_planks");
    public static final Block f_50752_ = solid("bedrock");
    /**
     * Water and lava are plain blocks here, with no fluid, level property or flow.
     */
    public static final Block f_49990_ = reg("water", new Block(p().liquid()));
    public static final Block f_49991_ = reg("lava", new Block(p().liquid().m_60953_(s -> 15)));
    public static final Block f_49994_ = solid("gravel");
    public static final Block f_50058_ = reg("glass", new Block(p().m_60955_()));
    public static final Block f_50080_ = solid("obsidian");
    public static final Block f_50134_ = solid("netherrack");
    public static final Block f_50135_ = solid("soul_sand");
    public static final Block f_50136_ = solid("soul_soil");
    public static final Block f_50730_ = solid("blackstone");
    public static final Block f_50197_ = solid("nether_bricks");
    /**
     * A plain block; Minecraft's magma block damages entities standing on it.
     */
    public static final Block f_50450_ = solid("magma_block");
    public static final Block f_50542_ = solid("white_concrete");
    public static final Block f_50504_ = solid("red_concrete");
    public static final Block f_50132_ = solid("oak_fence");

    /**
     * Logs and stems carry no axis property, unlike Minecraft's rotated pillar blocks.
     */
    public static final Block f_49999_ = solid("oak_log");
    public static final Block f_50000_ = solid("spruce_log");
    public static final Block f_50001_ = solid("birch_log");
    public static final Block f_50002_ = solid("jungle_log");
    public static final Block f_50003_ = solid("acacia_log");
    public static final Block f_50004_ = solid("dark_oak_log");
    public static final Block f_220832_ = solid("mangrove_log");
    public static final Block f_271170_ = solid("cherry_log");
    public static final Block f_50695_ = solid("crimson_stem");
    public static final Block f_50686_ = solid("warped_stem");

    /**
     * Plain blocks with no distance or persistent property, so these leaves never decay as in
     * Minecraft.
     */
    public static final Block f_50050_ = leaves("oak_leaves");
    public static final Block f_50051_ = leaves("spruce_leaves");
    public static final Block f_50052_ = leaves("birch_leaves");
    public static final Block f_50053_ = leaves("jungle_leaves");
    public static final Block f_50054_ = leaves("acacia_leaves");
    public static final Block f_50055_ = leaves("dark_oak_leaves");
    public static final Block f_220838_ = leaves("mangrove_leaves");
    public static final Block f_271115_ = leaves("cherry_leaves");
    public static final Block f_50451_ = solid("nether_wart_block");
    public static final Block f_50692_ = solid("warped_wart_block");

    public static final Block f_50746_ = sapling("oak_sapling", f_49999_, f_50050_);
    public static final Block f_50747_ = sapling("spruce_sapling", f_50000_, f_50051_);
    public static final Block f_50748_ = sapling("birch_sapling", f_50001_, f_50052_);
    public static final Block f_50749_ = sapling("jungle_sapling", f_50002_, f_50053_);
    public static final Block f_50750_ = sapling("acacia_sapling", f_50003_, f_50054_);
    public static final Block f_50751_ = sapling("dark_oak_sapling", f_50004_, f_50055_);
    public static final Block f_220831_ = sapling("mangrove_propagule", f_220832_, f_220838_);
    public static final Block f_271334_ = sapling("cherry_sapling", f_271170_, f_271115_);
    /**
     * Fungi are plain plants here and cannot grow into huge fungi.
     */
    public static final Block f_50700_ = plant("crimson_fungus");
    public static final Block f_50691_ = plant("warped_fungus");

    public static final Block f_50034_ = reg("grass", new Block(p().m_60910_().replaceable()));
    public static final Block f_50035_ = reg("fern", new Block(p().m_60910_().replaceable()));
    /**
     * Tall grass and large fern are single blocks here; in Minecraft they span two blocks.
     */
    public static final Block f_50359_ = reg("tall_grass", new Block(p().m_60910_().replaceable()));
    public static final Block f_50360_ = reg("large_fern", new Block(p().m_60910_().replaceable()));
    public static final Block f_50111_ = plant("dandelion");
    public static final Block f_50112_ = plant("poppy");
    public static final Block f_50115_ = plant("azure_bluet");
    public static final Block f_50120_ = plant("oxeye_daisy");
    public static final Block f_50121_ = plant("cornflower");
    public static final Block f_50071_ = plant("lily_of_the_valley");

    /**
     * Torches carry no facing property, wall torches included.
     */
    public static final Block f_50081_ = light("torch", 14);
    public static final Block f_50082_ = light("wall_torch", 14);
    public static final Block f_50174_ = light("redstone_torch", 7);
    public static final Block f_50123_ = light("redstone_wall_torch", 7);
    public static final Block f_50139_ = light("soul_torch", 10);
    public static final Block f_50140_ = light("soul_wall_torch", 10);
    public static final Block f_50680_ = reg("bell", new Block(p().notSolid()));
    public static final Block f_50681_ = reg("lantern", new Block(p().notSolid().m_60953_(s -> 15)));
    public static final Block f_50682_ = reg("soul_lantern", new Block(p().notSolid().m_60953_(s -> 10)));
    public static final Block f_50141_ = reg("glowstone", new Block(p().m_60953_(s -> 15)));
    public static final Block f_50701_ = reg("shroomlight", new Block(p().m_60953_(s -> 15)));
    public static final Block f_50386_ = reg("sea_lantern", new Block(p().m_60953_(s -> 15)));
    public static final Block f_50144_ = reg("jack_o_lantern", new Block(p().m_60953_(s -> 15)));

    /**
     * Redstone wire and lever are plain collisionless blocks here, with no power or state
     * properties.
     */
    public static final Block f_50088_ = plant("redstone_wire");
    public static final Block f_50164_ = plant("lever");
    public static final Block f_50087_ = reg("chest", new ChestBlock(p().m_60978_(2.5F).notSolid()));
    public static final Block f_50095_ = reg("oak_sign", new StandingSignBlock(p().m_60910_().m_60978_(1.0F)));
    public static final Block f_50154_ = reg("oak_door", new DoorBlock(p().m_60978_(3.0F).m_60955_().notSolid()));

    private static Properties p() {
        return Properties.m_284310_();
    }

    private static Block reg(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }

    private static Block solid(String name) {
        return reg(name, new Block(p()));
    }

    private static Block leaves(String name) {
        return reg(name, new Block(p().m_60955_()));
    }

    private static Block plant(String name) {
        return reg(name, new Block(p().m_60910_()));
    }

    private static Block light(String name, int level) {
        return reg(name, new Block(p().m_60910_().m_60953_(s -> level)));
    }

    private static Block sapling(String name, Block log, Block leaves) {
        return reg(name, new SaplingBlock(log, leaves, p().m_60910_().m_60977_()));
    }
}

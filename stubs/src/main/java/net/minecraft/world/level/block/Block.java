// Stand-in for Minecraft's Block: properties, a default state and its other states (interned per values), asItem.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        for (Property<?> p : builder.properties) addFirstValue(p);
    }

    // the block's declared properties; until m_49959_ its default state has each property's first value
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}

    private <T extends Comparable<T>> void addFirstValue(Property<T> property) {
        addProperty(property, property.m_6908_().iterator().next());
    }

    protected <T extends Comparable<T>> void addProperty(Property<T> property, T defaultValue) {
        defaults.put(property, defaultValue);
        defaultState = null;
    }

    protected final void m_49959_(BlockState state) {
        defaultState = state;
    }

    public BlockState m_49966_() {
        // The default state is built on the first call here, whereas Minecraft's constructor sets
        // it at once.
        if (defaultState == null) defaultState = stateOf(defaults);
        return defaultState;
    }

    public BlockState stateOf(Map<Property<?>, Comparable<?>> values) {
        // A state is made the first time its values are asked for, whereas Minecraft builds every
        // combination up front.
        return states.computeIfAbsent(new LinkedHashMap<>(values), v -> new BlockState(this, v));
    }

    @Override
    public Item m_5456_() {
        return Item.m_41439_(this);
    }

    public String id() {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
        return key == null ? getClass().getSimpleName() : key.toString();
    }

    @Override
    public String toString() {
        return "Block{" + id() + "}";
    }
}

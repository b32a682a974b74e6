// Stand-in for Minecraft's StateDefinition: only its Builder, which collects the properties a block declares.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    public static class Builder<O, S> {
        public final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {}

        /**
         * No checks are made here, while Minecraft throws on a duplicate property name.
         */
        public Builder<O, S> m_61104_(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }
    }
}

// Stand-in for Minecraft's EntityDataSerializers: the value kinds the mod's synched data uses.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

public class EntityDataSerializers {
    public static final EntityDataSerializer<String> f_135030_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Boolean> f_135035_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = EntityDataSerializer.simple();
}

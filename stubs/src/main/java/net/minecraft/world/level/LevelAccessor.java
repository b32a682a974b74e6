// Stand-in for Minecraft's LevelAccessor: the level type Forge events hand out.
package net.minecraft.world.level;

public interface LevelAccessor {
}

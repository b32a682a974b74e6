// Stand-in for Minecraft's Structure: only the type, for structure tags.
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
}

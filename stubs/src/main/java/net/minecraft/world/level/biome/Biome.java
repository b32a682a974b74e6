// Stand-in for Minecraft's Biome: only the type, for biome keys.
package net.minecraft.world.level.biome;

public class Biome {
}

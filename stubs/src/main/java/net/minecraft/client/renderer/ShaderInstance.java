// Stand-in for Minecraft's ShaderInstance: no GPU program.
package net.minecraft.client.renderer;

public class ShaderInstance {}

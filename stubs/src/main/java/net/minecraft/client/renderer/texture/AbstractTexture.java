// Stand-in for Minecraft's AbstractTexture: a texture object with no GPU id.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {}

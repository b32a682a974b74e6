// Stand-in for Minecraft's Resource: a found resource file; the mod only asks whether there is one.
package net.minecraft.server.packs.resources;

/**
 * Empty here; Minecraft's Resource can open the file's contents.
 */
public class Resource {
}

// Stand-in for Minecraft's ResourceManager: a resource is a file on the classpath under assets/<ns>/<path>.
package net.minecraft.server.packs.resources;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /**
     * Reads only the classpath; Minecraft looks through the loaded resource packs.
     */
    ResourceManager CLASSPATH = id -> Optional.ofNullable(ResourceManager.class.getClassLoader()
            .getResource("assets/" + id.m_135827_() + "/" + id.m_135815_())).map(url -> new Resource());

    Optional<Resource> m_213713_(ResourceLocation id);
}

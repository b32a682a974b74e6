// Stand-in for Minecraft's StructureTemplateManager: templates by id, in memory for the server, else read from the mods' resources.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    public final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

    public StructureTemplate m_230359_(ResourceLocation id) { return templates.computeIfAbsent(id, StructureTemplateManager::fromResources); }

    // none saved under that id: the mods' data/<namespace>/structures/<path>.nbt on the classpath, else an empty template
    private static StructureTemplate fromResources(ResourceLocation id) {
        StructureTemplate template = new StructureTemplate();
        String file = "data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
        try (InputStream in = StructureTemplateManager.class.getClassLoader().getResourceAsStream(file)) {
            if (in != null) template.load(NbtIo.m_128939_(in));
        } catch (IOException e) {
            System.err.println("[server] cannot read structure " + file + ": " + e);
        }
        return template;
    }

    public boolean m_230416_(ResourceLocation id) { return templates.containsKey(id); }
}

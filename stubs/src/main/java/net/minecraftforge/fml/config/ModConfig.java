// Stand-in for Forge's ModConfig: config types and the file a spec is bound to.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER;
        public String extension() { return name().toLowerCase(); }
    }
}

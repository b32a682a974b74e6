// Stand-in for Minecraft's FeatureFlags: the default (vanilla) feature flag set.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet f_244332_ = new FeatureFlagSet();
}

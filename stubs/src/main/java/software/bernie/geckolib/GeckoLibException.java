// Stand-in for GeckoLib's GeckoLibException: a model or animation file GeckoLib could not find.
package software.bernie.geckolib;

import net.minecraft.resources.ResourceLocation;

public class GeckoLibException extends RuntimeException {
    public GeckoLibException(ResourceLocation fileLocation, String message) { super(fileLocation + ": " + message); }
}

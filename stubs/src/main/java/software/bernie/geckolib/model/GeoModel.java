// Stand-in for GeckoLib's GeoModel: where an animatable's model, texture and animations live; the model and animation files are read from assets/<ns>/<path> on the classpath (the game's resources), no geometry is baked.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.GeckoLibException;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, JsonObject> FILES = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    public JsonObject getBakedModel(ResourceLocation location) { return read(location, "Unable to find model"); }

    // the named animation of the animatable's animation file, null when the file has none of that name
    public JsonElement getAnimation(T animatable, String name) {
        return read(getAnimationResource(animatable), "Unable to find animation.").getAsJsonObject("animations").get(name);
    }

    public void handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
        for (AnimationController<T> c : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).getAnimationControllers().values())
            c.run(state, name -> getAnimation(animatable, name));
    }

    private static JsonObject read(ResourceLocation location, String missing) {
        JsonObject file = FILES.computeIfAbsent(location, l -> {
            URL url = GeoModel.class.getClassLoader().getResource("assets/" + l.m_135827_() + "/" + l.m_135815_());
            if (url == null) return null;
            try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        if (file == null) throw new GeckoLibException(location, missing);
        return file;
    }
}

// Stand-in for GeckoLib's RawAnimation: an ordered list of named stages with their loop type.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    public record Stage(String animationName, String loopType) {}

    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenLoop(String name) { stages.add(new Stage(name, "loop")); return this; }
    public RawAnimation thenPlay(String name) { stages.add(new Stage(name, "play_once")); return this; }

    public List<Stage> getAnimationStages() { return stages; }

    @Override
    public String toString() { return stages.toString(); }
}

// Stand-in for GeckoLib's AnimationController: runs its state handler and plays the animation set if the model's animation file has all its stages (no keyframes).
package software.bernie.geckolib.core.animation;

import java.util.function.Function;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation current, playing;

    /**
     * transitionTicks is ignored here; GeckoLib blends into a new animation over that many ticks.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }
    public void setAnimation(RawAnimation animation) { current = animation; }
    public RawAnimation currentAnimation() { return playing; }
    public void forceAnimationReset() { current = null; }

    // lookup: the model's animation of that name, null if its file has none
    public void run(AnimationState<T> state, Function<String, ?> lookup) {
        state.controller = this;
        if (handler.handle(state) == PlayState.STOP) current = null;
        playing = current;
        if (current != null) for (RawAnimation.Stage stage : current.getAnimationStages()) {
            if (lookup.apply(stage.animationName()) != null) continue;
            System.out.println("Unable to find animation: " + stage.animationName() + " for " + animatable.getClass().getSimpleName());
            playing = null;
        }
    }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}

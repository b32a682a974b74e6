// Stand-in for GeckoLib's AnimationController: runs its state handler and remembers the animation set (no keyframes).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation current;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }
    public void setAnimation(RawAnimation animation) { current = animation; }
    public RawAnimation currentAnimation() { return current; }

    public void run(AnimationState<T> state) {
        state.controller = this;
        if (handler.handle(state) == PlayState.STOP) current = null;
    }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}

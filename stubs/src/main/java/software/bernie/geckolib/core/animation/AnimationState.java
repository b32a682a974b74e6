// Stand-in for GeckoLib's AnimationState: the animatable's state handed to a controller's handler.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Only a moving flag, without GeckoLib's limb swing and partial tick.
 */
public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final boolean moving;
    AnimationController<T> controller;

    public AnimationState(T animatable, boolean moving) {
        this.animatable = animatable;
        this.moving = moving;
    }

    public boolean isMoving() { return moving; }
    public AnimationController<T> getController() { return controller; }
}

// Stand-in for Forge's ViewportEvent: RenderFog carries the fog planes; the host applies them only when it is canceled.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class ViewportEvent extends Event {
    @Cancelable
    public static class RenderFog extends ViewportEvent {
        private float near, far;

        public RenderFog(float near, float far) { this.near = near; this.far = far; }

        public float getNearPlaneDistance() { return near; }
        public void setNearPlaneDistance(float near) { this.near = near; }
        public float getFarPlaneDistance() { return far; }
        public void setFarPlaneDistance(float far) { this.far = far; }
    }
}

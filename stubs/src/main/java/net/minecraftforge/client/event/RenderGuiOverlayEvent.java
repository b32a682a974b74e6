// Stand-in for Forge's RenderGuiOverlayEvent: posted before (cancelable) and after each GUI overlay of a frame.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiOverlayEvent extends Event {
    private final GuiGraphics graphics;
    private final NamedGuiOverlay overlay;

    /**
     * Takes no window or partial tick, both of which Forge's event hands to handlers.
     */
    RenderGuiOverlayEvent(GuiGraphics graphics, NamedGuiOverlay overlay) { this.graphics = graphics; this.overlay = overlay; }

    public GuiGraphics getGuiGraphics() { return graphics; }
    public NamedGuiOverlay getOverlay() { return overlay; }

    @Cancelable
    public static class Pre extends RenderGuiOverlayEvent {
        public Pre(GuiGraphics graphics, NamedGuiOverlay overlay) { super(graphics, overlay); }
    }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(GuiGraphics graphics, NamedGuiOverlay overlay) { super(graphics, overlay); }
    }
}

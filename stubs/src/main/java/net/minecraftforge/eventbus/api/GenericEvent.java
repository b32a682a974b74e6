// Stand-in for Forge's GenericEvent: an event whose listeners are filtered by a generic type argument.
package net.minecraftforge.eventbus.api;

public class GenericEvent<T> extends Event {
    private final Class<T> type;
    public GenericEvent(Class<T> type) { this.type = type; }
    public java.lang.reflect.Type getGenericType() { return type; }
}

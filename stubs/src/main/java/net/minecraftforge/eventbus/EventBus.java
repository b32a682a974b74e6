// Stand-in for Forge's EventBus: listeners in priority order, posted to those whose parameter type accepts the event.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Type generic, Consumer<Event> call, boolean guessed) {}
    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = Collections.synchronizedSet(new HashSet<>());

    @Override public void register(Object target) {
        if (!registered.add(target)) return; // as Forge's: a target registered again is ignored
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            // A method with other than one parameter is skipped here; Forge's bus rejects it with
            // an IllegalArgumentException.
            if (s == null || Modifier.isStatic(m.getModifiers()) != isClass || m.getParameterCount() != 1) continue;
            Type p = m.getGenericParameterTypes()[0];
            Type generic = p instanceof ParameterizedType pt ? pt.getActualTypeArguments()[0] : null;
            Object recv = isClass ? null : target;
            m.setAccessible(true);
            add(new Listener(s.priority(), s.receiveCanceled(), m.getParameterTypes()[0], generic, e -> {
                try { m.invoke(recv, e); }
                catch (InvocationTargetException ex) {
                    Throwable c = ex.getCause();
                    if (c instanceof RuntimeException r) throw r;
                    if (c instanceof Error er) throw er;
                    throw new RuntimeException(c);
                }
                catch (IllegalAccessException ex) { throw new RuntimeException(ex); }
            }, false));
        }
    }

    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(Consumer<T> consumer) {
        // Registered for every Event because the lambda's type is not recovered, unlike Forge,
        // which resolves the listener's event type from the consumer.
        add(new Listener(EventPriority.NORMAL, false, Event.class, null, (Consumer<Event>) consumer, true));
    }

    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(priority, receiveCanceled, eventType, null, (Consumer<Event>) consumer, false));
    }

    private synchronized void add(Listener l) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority.ordinal() <= l.priority.ordinal()) i++;
        listeners.add(i, l);
    }

    @Override public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) { snapshot = new ArrayList<>(listeners); }
        for (Listener l : snapshot) {
            if (!l.type.isInstance(event) || (event.isCanceled() && !l.receiveCanceled)) continue;
            if (l.generic instanceof Class<?> g && event instanceof GenericEvent<?> ge && ge.getGenericType() != g) continue;
            if (!l.guessed) { l.call.accept(event); continue; }
            try { l.call.accept(event); }
            catch (ClassCastException ex) {
                // a lambda/method-ref listener hides its event type; a cast failing at its entry means "not for this event"
                StackTraceElement[] st = ex.getStackTrace();
                int i = 0;
                while (i < st.length && st[i].getClassName().contains("$$Lambda")) i++;
                if (i < st.length && !st[i].getClassName().equals(EventBus.class.getName())) throw ex;
            }
        }
        return event.isCanceled();
    }
}

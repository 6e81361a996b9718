// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** The bus: each @SubscribeEvent method whose parameter type the posted event is gets called. */
public class EventBus implements IEventBus {
    private final List<Object[]> listeners = new ArrayList<>();

    /** A Class registers its static handlers, any other object its instance handlers. */
    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            // A method with other than one parameter is skipped in this stub, unlike Forge, which
            // throws.
            if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1) continue;
            if (Modifier.isStatic(m.getModifiers()) != statics) continue;
            listeners.add(new Object[] {m, statics ? null : target});
        }
    }

    /** Returns true when the event was cancelled; a cancelled event reaches no later handler. */
    @Override
    public boolean post(Event event) {
        for (Object[] l : new ArrayList<>(listeners)) {
            Method m = (Method) l[0];
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            // Stops at cancellation, unlike Forge, which still calls handlers marked
            // receiveCanceled.
            if (event.isCanceled()) break;
            try {
                m.invoke(l[1], event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}

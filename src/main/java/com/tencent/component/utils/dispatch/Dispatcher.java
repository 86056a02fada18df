package com.tencent.component.utils.dispatch;

import java.util.concurrent.ConcurrentHashMap;

/** Hands each reported event to the handler registered for its class (or a superclass). */
public class Dispatcher {
    private final ConcurrentHashMap<Class<?>, DispatchHandler> handlers = new ConcurrentHashMap<Class<?>, DispatchHandler>();

    public void register(Class<? extends DispatchEvent> type, DispatchHandler handler) {
        handlers.put(type, handler);
    }

    /** False when no handler is registered for the event's class. */
    public boolean report(DispatchEvent event) {
        for (Class<?> c = event.getClass(); c != null; c = c.getSuperclass()) {
            DispatchHandler handler = handlers.get(c);
            if (handler != null) {
                handler.handle(event);
                return true;
            }
        }
        return false;
    }
}

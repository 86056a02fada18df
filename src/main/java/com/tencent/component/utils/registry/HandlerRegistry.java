/*
 * Maps report classes to handlers. report walks from the item's own class up through its
 * superclasses and gives the item to the first handler found, so a handler registered for a base
 * class also serves subclasses that have none of their own.
 */
package com.tencent.component.utils.registry;

import com.tencent.component.utils.LogUtils;
import com.tencent.component.utils.report.ReportCallback;
import com.tencent.component.utils.report.ReportHandler;
import com.tencent.component.utils.report.ReportItem;

import java.util.concurrent.ConcurrentHashMap;

/** Sends each report through the handler registered for its class (or a superclass). */
public class HandlerRegistry {
    /** Result code when no handler takes the report. */
    public static final int RESULT_NO_HANDLER = -1;

    private final ConcurrentHashMap<Class<?>, ReportHandler> handlers = new ConcurrentHashMap<Class<?>, ReportHandler>();

    public void register(Class<? extends ReportItem> type, ReportHandler handler) {
        // Registering the same type again replaces the earlier handler.
        handlers.put(type, handler);
    }

    public void report(ReportItem item, ReportCallback callback) {
        // Example: with a handler only for ReportItem, an item of a subclass misses on its own
        // class and then matches ReportItem.
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            ReportHandler handler = handlers.get(c);
            if (handler != null) {
                handler.report(item, callback);
                return;
            }
        }
        // Reached only when no class in the chain, up to Object, has a handler; the callback, if
        // given, still gets a result code.
        LogUtils.warn("HandlerRegistry", "no handler for " + item.getClass().getName());
        if (callback != null)
            callback.onResult(RESULT_NO_HANDLER, null);
    }
}

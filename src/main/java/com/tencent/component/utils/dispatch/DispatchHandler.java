/*
 * Receives the events a Dispatcher routes to it by event class.
 */
package com.tencent.component.utils.dispatch;

public interface DispatchHandler {
    void handle(DispatchEvent event);
}

package com.tencent.component.utils.dispatch;

/** Something a Dispatcher hands to the handler registered for its class. */
public interface DispatchEvent {
}

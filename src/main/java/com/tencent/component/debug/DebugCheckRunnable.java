/*
 * Runs a single check: when the monitor reports it is blocked, it asks the monitor to dump a
 * stack.
 */
package com.tencent.component.debug;

class DebugCheckRunnable implements Runnable {
    final DebugMonitor monitor;

    DebugCheckRunnable(DebugMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        if (monitor.isBlocked()) {
            monitor.dumpStack();
        }
    }
}

/*
 * Repeating timer on the main looper. start posts the first run after the interval, and each run
 * reposts itself only while the listener returns true.
 */
package com.tencent.base.os.clock;

import android.os.Handler;
import android.os.Looper;

/**
 * A repeating timer that calls its listener every interval until the listener returns false or it is cancelled.
 */
public class Clock implements Runnable {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private final long interval;
    private final OnClockListener listener;
    /**
     * volatile so a cancel from another thread is seen by run on the main thread.
     */
    private volatile boolean cancelled;

    public Clock(long interval, OnClockListener listener) {
        this.interval = interval;
        this.listener = listener;
    }

    public void start() {
        handler.postDelayed(this, interval);
    }

    /**
     * Sets the flag as well as removing callbacks, so a run already in progress does not post
     * again. A null clock is ignored.
     */
    public static void cancel(Clock clock) {
        if (clock != null) {
            clock.cancelled = true;
            handler.removeCallbacks(clock);
        }
    }

    @Override
    public void run() {
        if (!cancelled && listener != null && listener.onClockArrived(this)) {
            handler.postDelayed(this, interval);
        }
    }
}

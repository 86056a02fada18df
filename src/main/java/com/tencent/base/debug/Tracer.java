package com.tencent.base.debug;

import android.os.SystemClock;
import android.util.Log;

/**
 * Marks named points of a flow with the time since the previous mark.
 */
public class Tracer {
    private static long last = SystemClock.elapsedRealtime();

    public static synchronized void mark(String point) {
        long now = SystemClock.elapsedRealtime();
        Log.d("Tracer", point + " (+" + (now - last) + "ms)");
        last = now;
    }
}

/*
 * Starts a HandlerThread named "report" with priority 19 and returns its Looper. start() comes
 * first, since getLooper returns null for a thread that is not alive.
 */
package com.tencent.mv.common;

import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.component.utils.LazyValue;

final class ReportLooperFactory extends LazyValue<Looper, Void> {
    ReportLooperFactory() {
    }

    @Override
    protected Looper create(Void input) {
        HandlerThread reportThread = new HandlerThread("report", 19);
        reportThread.start();
        return reportThread.getLooper();
    }
}

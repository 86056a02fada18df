/*
 * HandlerThread that runs at the lowest Android thread priority, under a caller-chosen name.
 */
package com.tencent.component.debug;

import android.os.HandlerThread;
import android.os.Process;

final class TraceHandlerThread extends HandlerThread {
    public TraceHandlerThread(String name) {
        super(name, Process.THREAD_PRIORITY_LOWEST);
    }
}

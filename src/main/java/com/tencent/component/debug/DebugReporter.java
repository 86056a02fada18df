package com.tencent.component.debug;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.component.utils.LazyValue;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.component.utils.LogUtils;

/**
 * For local debug builds: once started, logs every main-thread message that blocked the UI for
 * longer than a frame budget, with its cost.
 */
public final class DebugReporter extends TraceBase {
    private static final LazyValue<DebugReporter, Context> instances = new DebugReporterFactory();
    private static final long BLOCK_MILLIS = 100;

    private final Context context;
    private final MessageRecord current = new MessageRecord();
    private Handler handler;
    private boolean started;

    DebugReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DebugReporter getInstance(Context context) {
        return instances.get(context);
    }

    public synchronized void start() {
        if (started)
            return;
        started = true;
        handler = new ReportHandler(this);
        ThreadUtils.addLooperPrinter(Looper.getMainLooper(), new OuterPrinter(this));
    }

    /** A line of the main looper's message log. */
    void onEvent(String line) {
        if (line.startsWith(">>>>>")) {
            current.startTime = SystemClock.uptimeMillis();
            current.message = line;
        } else if (line.startsWith("<<<<<") && current.message != null) {
            current.endTime = SystemClock.uptimeMillis();
            if (current.endTime - current.startTime >= BLOCK_MILLIS)
                report(current.copy());
            current.reset();
        }
    }

    /** Hands a record to the trace thread for logging. */
    public void report(MessageRecord record) {
        handler.obtainMessage(ReportHandler.MSG_REPORT, record).sendToTarget();
    }

    void handleReport(MessageRecord record) {
        LogUtils.log(Log.WARN, "DebugReporter", "main thread blocked " + (record.endTime - record.startTime) + "ms by " + record.message);
    }
}

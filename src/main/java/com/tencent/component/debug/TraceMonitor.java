/*
 * Hooks a printer into the main looper so each dispatched message produces a start line and an end
 * line. printLine pairs these per thread through a ThreadLocal record, measuring wall time with
 * uptimeMillis and CPU time with currentThreadTimeMillis. Messages costing 200 ms or more are
 * formatted and handed to the trace thread as an AppendTask. flushPending appends a batch of lines
 * to a file named after the current date, and scheduleFlush debounces that flush on the shared
 * handler.
 */
package com.tencent.component.debug;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.component.utils.DateUtils;
import com.tencent.component.utils.LazyValue;
import com.tencent.component.utils.ThreadUtils;

import java.io.File;

/**
 * Watches the main looper and writes each message that took too long (wall and thread CPU time)
 * to a daily trace file, which the reporter set by setReporter receives.
 */
public final class TraceMonitor extends ReportCache {
    private static final LazyValue<TraceMonitor, Context> instances = new MonitorFactory();
    /**
     * The threshold is inclusive: a message of exactly 200 ms is traced, one of 199 ms is not.
     */
    private static final long SLOW_MESSAGE_MILLIS = 200;

    /**
     * Fixed 32-slot buffer of formatted lines waiting to be flushed, with pendingCount counting
     * the filled slots.
     */
    final String[] pendingLines = new String[32];
    int pendingCount;
    /**
     * Each thread has its own record, so a start line and an end line pair up only on the thread
     * that printed them.
     */
    private final ThreadLocal<TraceRecord> records = new RecordThreadLocal(this);
    private final ThreadLocal<StringBuilder> builders = new BuilderThreadLocal(this);
    private final Runnable flushTask = new FlushTask(this);

    TraceMonitor(Context context) {
        super(context, "TraceMonitor", "thread");
        // From here on, every message the main looper dispatches reaches printLine through this
        // printer.
        ThreadUtils.addLooperPrinter(Looper.getMainLooper(), new MonitorPrinter(this));
    }

    public static TraceMonitor getInstance(Context context) {
        return instances.get(context);
    }

    public void setReporter(FileBatchHandler reporter) {
        setListener(reporter);
    }

    static TraceRecord newRecord() {
        return new TraceRecord(Thread.currentThread().getName());
    }

    static long[] newLongArray(long value) {
        return new long[] { value };
    }

    /** The calling thread's builder, emptied, starting with the process id when asked. */
    static StringBuilder buildPrefix(TraceMonitor monitor, boolean withPid) {
        StringBuilder builder = monitor.builders.get();
        builder.setLength(0);
        if (withPid)
            builder.append(android.os.Process.myPid()).append('\t');
        return builder;
    }

    /** Called with each line of the main looper's message log. */
    static void printLine(TraceMonitor monitor, String line) {
        TraceRecord record = monitor.records.get();
        // A new start line overwrites any earlier start that never got its end line.
        if (line.startsWith(">>>>>")) {
            record.startTime = SystemClock.uptimeMillis();
            record.cpuTime = SystemClock.currentThreadTimeMillis();
            record.message = line;
        } else if (line.startsWith("<<<<<") && record.message != null) {
            record.endTime = SystemClock.uptimeMillis();
            record.endCpuTime = SystemClock.currentThreadTimeMillis();
            // Example: a start at 1000 ms uptime, an end at 1250 ms and 40 ms of thread CPU give
            // cost=250, which passes the threshold, so the line reads "cost=250ms cpu=40ms"
            // followed by the start line.
            long cost = record.endTime - record.startTime;
            if (cost >= SLOW_MESSAGE_MILLIS) {
                String message = "cost=" + cost + "ms cpu=" + (record.endCpuTime - record.cpuTime) + "ms " + record.message;
                // The file write happens off the main thread, and the wall-clock time of the end
                // travels with the text.
                runOnTraceThread(new AppendTask(monitor, System.currentTimeMillis(), message));
            }
            // Clearing the message makes a second end line without a new start a no-op.
            record.reset();
        }
    }

    static void scheduleFlush(TraceMonitor monitor, long delayMillis) {
        Handler handler = getHandler();
        // Removing first makes repeated calls debounce: only the latest delay counts, so a burst
        // of slow messages yields one flush.
        handler.removeCallbacks(monitor.flushTask);
        handler.postDelayed(monitor.flushTask, delayMillis);
    }

    /** Appends the lines to today's trace file. */
    static void flushPending(TraceMonitor monitor, String[] lines, int count) {
        // The date is taken at flush time, so lines flushed after midnight go into the new day's
        // file even if they were recorded the day before.
        File file = monitor.getCacheFile("trace_" + DateUtils.formatTime("yyyyMMdd", System.currentTimeMillis()) + ".txt");
        if (file == null || count <= 0)
            return;
        FilePrinter printer = new FilePrinter(file, true);
        try {
            for (int i = 0; i < count; i++) {
                printer.println(lines[i]);
                // Each slot is nulled once written, so the buffer drops its reference to that
                // string.
                lines[i] = null;
            }
        } finally {
            // Closing in finally releases the file even when a write throws.
            printer.close();
        }
    }
}

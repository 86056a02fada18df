/*
 * Every CHECK_INTERVAL the check runnable, posted on the ReportCache handler, runs a
 * DebugCheckRunnable, looks for leaked activities and pings the main thread. ping posts pong to
 * the main looper, and isBlocked compares the time since that post with BLOCK_TIMEOUT; dumpStack
 * writes the main thread's stack. Objects given to track are held in refs and, once judged leaked,
 * are written out with a heap dump by dumpLeaks. Output files come from getCacheFile, and writing
 * is skipped when it returns null.
 */
package com.tencent.component.debug;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.component.utils.DateUtils;
import com.tencent.component.utils.LazyValue;
import com.tencent.component.utils.LogUtils;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Watches for a blocked main thread (its stack is written to a .stack file) and for activities
 * that stay reachable after they were destroyed (a .txt listing them and an .hprof heap dump); the
 * reporter set by setReporter receives the files.
 */
public final class DebugMonitor extends ReportCache {
    private static final LazyValue<DebugMonitor, Context> instances = new DebugMonitorFactory();
    private static final long CHECK_INTERVAL = 5000;
    private static final long BLOCK_TIMEOUT = 5000;
    /** Checks (with a GC before each) a destroyed activity survives before it counts as leaked. */
    private static final int LEAK_HITS = 3;

    private final ReferenceQueue<Object> queue = new ReferenceQueue<Object>();
    /**
     * Guarded by its own monitor for both track and checkLeaks.
     */
    private final ArrayList<TrackedRef> refs = new ArrayList<TrackedRef>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile long pingTime;
    /**
     * True once the last pong has run; it starts true so the first check pings.
     */
    private volatile boolean answered = true;
    private final Runnable pong = new Runnable() {
        @Override
        public void run() {
            answered = true;
        }
    };
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            new DebugCheckRunnable(DebugMonitor.this).run();
            checkLeaks();
            ping();
            // Re-posts itself, so checks repeat for the life of the process.
            getHandler().postDelayed(this, CHECK_INTERVAL);
        }
    };

    DebugMonitor(Context context) {
        super(context, "DebugMonitor", "leak");
        // Activity callbacks are only registered for an Application context.
        if (getContext() instanceof Application)
            ActivityCallbacks.getInstance().addListener((Application) getContext(), new DebugActivityCallbacks(this));
        getHandler().postDelayed(check, CHECK_INTERVAL);
    }

    public static DebugMonitor getInstance(Context context) {
        return instances.get(context);
    }

    public void setReporter(FileBatchHandler reporter) {
        setListener(reporter);
    }

    /** Watches obj (an activity) for a leak. */
    void track(Object obj) {
        synchronized (refs) {
            refs.add(new TrackedRef(obj, 0, queue));
        }
    }

    private void ping() {
        // Only one pong is in flight at a time; while it is unanswered, pingTime stays at the
        // first ping, so the measured wait keeps growing.
        if (answered) {
            answered = false;
            pingTime = SystemClock.uptimeMillis();
            mainHandler.post(pong);
        }
    }

    /** The main thread has not run a posted task for BLOCK_TIMEOUT. */
    boolean isBlocked() {
        // E.g. with a ping at 0 ms and no pong since, this is true at 5001 ms.
        return !answered && SystemClock.uptimeMillis() - pingTime > BLOCK_TIMEOUT;
    }

    void dumpStack() {
        // Moving pingTime forward keeps isBlocked false for another BLOCK_TIMEOUT, so a long block
        // dumps at most once per 5 s.
        pingTime = SystemClock.uptimeMillis();
        File file = getCacheFile(DateUtils.formatCurrentTime() + "#block.stack");
        if (file == null)
            return;
        FilePrinter printer = new FilePrinter(file);
        try {
            printer.println("main thread blocked over " + BLOCK_TIMEOUT + "ms");
            for (StackTraceElement e : Looper.getMainLooper().getThread().getStackTrace())
                printer.println("\tat " + e);
        } finally {
            printer.close();
        }
    }

    private void checkLeaks() {
        ArrayList<TrackedRef> leaked = new ArrayList<TrackedRef>();
        synchronized (refs) {
            if (refs.isEmpty())
                return;
            // A GC runs first so that collectable objects are gone before get is checked.
            Runtime.getRuntime().gc();
            // Drained so the queue does not grow; cleared refs are found below by a null get
            // instead.
            while (queue.poll() != null) {
                // cleared references are dropped below
            }
            Iterator<TrackedRef> it = refs.iterator();
            while (it.hasNext()) {
                TrackedRef ref = it.next();
                Object obj = ref.get();
                if (obj == null) {
                    it.remove();
                } else if (obj instanceof Activity && ((Activity) obj).isDestroyed()) {
                    ref.incrementHitCount();
                    // E.g. an activity that is destroyed but still reachable at three checks,
                    // about 15 s at the 5 s interval, is reported and dropped from refs.
                    if (ref.getHitCount() >= LEAK_HITS) {
                        leaked.add(ref);
                        it.remove();
                    }
                }
            }
        }
        // Files are written outside the lock, so track is not held up.
        if (!leaked.isEmpty())
            dumpLeaks(leaked);
    }

    private void dumpLeaks(ArrayList<TrackedRef> leaked) {
        String name = DateUtils.formatCurrentTime() + "#leak";
        File txt = getCacheFile(name + ".txt");
        if (txt == null)
            return;
        FilePrinter printer = new FilePrinter(txt);
        try {
            for (TrackedRef ref : leaked)
                printer.println("leaked: " + ref);
        } finally {
            printer.close();
        }
        try {
            // The heap dump sits beside the .txt under the same base name; a failure is only
            // logged.
            Debug.dumpHprofData(new File(txt.getParentFile(), name + ".hprof").getAbsolutePath());
        } catch (Throwable t) {
            LogUtils.warn("DebugMonitor", "fail to dump hprof", t);
        }
    }
}

/*
 * Base for tracers that funnels work onto one background trace thread. The looper and a Handler on
 * it come from lazy holders, and helpers test for that thread, run work on it, or require it.
 * getDebugDir maps a type name to a debug subdirectory of external storage.
 */
package com.tencent.component.debug;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.component.utils.LazyValue;
import com.tencent.component.utils.StorageUtils;

import java.io.File;

public abstract class TraceBase {

    private static final LazyValue<Looper, Void> looperHolder = new LooperFactory();
    private static LazyValue<Handler, Void> handlerHolder = new HandlerFactory();

    protected static String getDebugDir(Context ctx, String type) {
        // For type "oom" the requested path is "debug" + separator + "oom", and true is passed
        // through to StorageUtils.
        return StorageUtils.getExternalDirectory(ctx, "debug" + File.separator + type, true);
    }

    protected static Looper getLooper() {
        return looperHolder.get(null);
    }

    protected static Handler getHandler() {
        return handlerHolder.get(null);
    }

    protected static boolean isOnTraceThread() {
        // Compares against the looper's thread, asking the lazy holder for the looper and possibly
        // creating it.
        return Thread.currentThread() == getLooper().getThread();
    }

    protected static void runOnTraceThread(Runnable task) {
        // Runs inline when already on the trace thread; otherwise queues the task on the trace
        // handler behind earlier posts.
        if (isOnTraceThread())
            task.run();
        else
            getHandler().post(task);
    }

    protected static void checkOnTraceThread() {
        if (!isOnTraceThread()) {
            // Throws an unchecked exception naming the calling thread, so misuse fails at the
            // call.
            throw new RuntimeException("This should be called only on trace thread, current thread is "
                    + Thread.currentThread());
        }
    }

}

/*
 * report stores the throwable through OomDumper once init has set a context. It then lets an
 * optional CrashFilter claim the throwable. If nothing claims it and OomDumper classes it as
 * out-of-memory, it runs System.gc twice. CrashTracer calls report for each crash it processes.
 */
package com.tencent.component.debug;

import android.content.Context;

public final class CrashDispatcher {
    private volatile Context context;

    private volatile CrashFilter filter;

    CrashDispatcher() {
        super();
    }

    /**
     * Keeps only the first non-null context's application context; later calls still return true
     * but change nothing, and null returns false.
     */
    public boolean init(Context context) {
        if (context == null) {
            return false;
        }

        if (this.context == null) {
            synchronized (this) {
                if (this.context == null) {
                    this.context = context.getApplicationContext();
                }
            }
        }

        return true;
    }

    public void report(Throwable ex) {
        if (ex == null) {
            return;
        }

        saveToCache(ex);

        CrashFilter interceptor = this.filter;
        if (interceptor == null || !interceptor.handle(ex)) {
            if (OomDumper.isOutOfMemory(ex)) {
                forceGc(ex);
            }
        }
    }

    public void setFilter(CrashFilter filter) {
        this.filter = filter;
    }

    private void saveToCache(Throwable ex) {
        Context context = this.context;
        if (context != null) {
            OomDumper oomDumper = OomDumper.getInstance(context);
            oomDumper.handleThrowable(ex);
        }
    }

    private void forceGc(Throwable ex) {
        System.gc();
        System.gc();
    }

    public static CrashDispatcher getInstance() {
        return CrashDispatcherHolder.instance;
    }
}

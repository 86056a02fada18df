package com.tencent.component.thread;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Work whose body runs on a pool thread; a failure other than its own finishing one goes to onExecuteException. */
public abstract class WorkerTask<Result> {
    final AtomicBoolean mWorkerThread = new AtomicBoolean();
    final AtomicReference<Throwable> mFinishingException = new AtomicReference<Throwable>();

    protected abstract void onExecute(JobContext jc);

    protected void onExecuteException(Throwable e) {
        android.util.Log.w("WorkerTask", "execute failed", e);
    }
}

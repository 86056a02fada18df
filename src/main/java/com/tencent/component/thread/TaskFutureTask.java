/*
 * Hooks FutureTask's done callback so the owning UIAsyncTask hears the outcome when the callable
 * finishes or is cancelled; postResultIfNotInvoked gets the result, or null on cancellation.
 */
package com.tencent.component.thread;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/** Posts the result when the worker was never invoked (cancelled before it ran). */
class TaskFutureTask<Result> extends FutureTask<Result> {
    private final UIAsyncTask<?, ?, Result> task;

    TaskFutureTask(UIAsyncTask<?, ?, Result> task, TaskCallable<?, Result> callable) {
        super(callable);
        this.task = task;
    }

    @Override
    protected void done() {
        try {
            task.postResultIfNotInvoked(get());
        } catch (InterruptedException e) {
            android.util.Log.w("UIAsyncTask", e);
        } catch (ExecutionException e) {
            // A failure inside the callable is rethrown unchecked with its cause, on the thread
            // that completed the future.
            throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            task.postResultIfNotInvoked(null);
        }
    }
}

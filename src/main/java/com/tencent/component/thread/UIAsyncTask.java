/*
 * Runs doInBackground on an executor thread and posts the result to TaskHandler. A task may be
 * started once: executeOnExecutor moves status from PENDING to RUNNING, calls onPreExecute on the
 * calling thread, stores the params in the TaskCallable and hands the FutureTask to the executor.
 * postResult sends message 1 with a TaskResult. finish then calls onCancelled or onPostExecute and
 * sets status to FINISHED.
 */
package com.tencent.component.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UIAsyncTask<Params, Progress, Result> {

    public enum Status { PENDING, RUNNING, FINISHED }

    private static final ThreadFactory threadFactory = new TaskThreadFactory();

    /**
     * At most ten tasks wait here; the executor starts threads beyond the single core thread, up
     * to 128, only when this queue is full, and rejects tasks beyond that.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);

    static final Executor threadPoolExecutor = new ThreadPoolExecutor(1, 128, 1, TimeUnit.SECONDS, workQueue,
            threadFactory);

    private static final Executor serialExecutor = new SerialExecutor();

    /**
     * execute uses this executor; volatile so a reassignment on one thread is seen by tasks
     * started on another.
     */
    private static volatile Executor defaultExecutor = serialExecutor;

    private volatile Status status = Status.PENDING;

    private final AtomicBoolean cancelled = new AtomicBoolean();

    final AtomicBoolean taskInvoked = new AtomicBoolean();

    private final TaskCallable<Params, Result> worker = new TaskWorker(this);
    /**
     * Declared after worker because field initializers run in order, so the worker already exists
     * when passed to the future.
     */
    private final FutureTask<Result> future = new TaskFutureTask(this, worker);

    /**
     * Posts only while taskInvoked is false; once it has been set, nothing is posted from here.
     */
    void postResultIfNotInvoked(Result result) {
        boolean wasTaskInvoked = taskInvoked.get();
        if (!wasTaskInvoked) {
            postResult(result);
        }
    }

    /**
     * Returns result unchanged after queuing the message, so it can be used as a return value in
     * the same expression.
     */
    Result postResult(Result result) {
        TaskHandler.instance
                .obtainMessage(1, new TaskResult(this, result))
                .sendToTarget();
        return result;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * Forwards to the no-argument onCancelled, so a subclass may override either form.
     */
    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return this.cancelled.get();
    }

    public final UIAsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(defaultExecutor, params);
    }

    public final UIAsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... params) {
        // Only a PENDING task proceeds; RUNNING and FINISHED both throw, so no task starts twice.
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
            }
        }

        // Set before onPreExecute, so an execute call made from inside onPreExecute throws.
        status = Status.RUNNING;

        onPreExecute();

        // params must be stored before the future is handed over, since an executor thread may
        // start the worker at once.
        worker.params = params;
        executor.execute(future);

        return this;
    }

    /**
     * Cancellation is read at finish time: if set, onCancelled gets the result instead of
     * onPostExecute; FINISHED is set only after that callback returns.
     */
    final void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }

        status = Status.FINISHED;
    }
}

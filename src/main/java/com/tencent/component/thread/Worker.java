/*
 * Runs one job: it takes a CPU slot from the pool's limiter, runs the job with itself as context,
 * then releases its slot, stores the result and wakes get callers before calling the callback.
 * setMode lets the job switch to the network limiter; it releases the current slot before waiting
 * on the new one, so a worker holds at most one. A worker cancelled before it gets a slot skips
 * the job and finishes with null.
 */
package com.tencent.component.thread;

/** Runs one job on a pool thread; it is the job's context and the Future handed to the caller. */
class Worker<T> implements Runnable, Future<T>, JobContext, Comparable<Worker<?>> {
    private final ThreadPool pool;
    private final Job<T> job;
    private final TaskCallback<T> callback;
    private volatile boolean cancelled;
    private boolean done;
    private T result;
    private CancelListener cancelListener;
    private ResourceLimiter waitOn;
    private int mode = MODE_NONE;

    Worker(ThreadPool pool, Job<T> job, TaskCallback<T> callback) {
        this.pool = pool;
        this.job = job;
        this.callback = callback;
    }

    /** A priority pool's queue orders workers by their jobs (PriorityJob). */
    @Override
    @SuppressWarnings("unchecked")
    public int compareTo(Worker<?> another) {
        // Jobs that are not Comparable compare equal, so they get no ordering.
        return job instanceof Comparable ? ((Comparable<Object>) job).compareTo(another.job) : 0;
    }

    @Override
    public void run() {
        T r = null;
        if (setMode(MODE_CPU)) {
            try {
                r = job.run(this);
            } catch (Throwable t) {
                android.util.Log.w("Worker", "Exception in running a job", t);
            }
        }
        synchronized (this) {
            // Releases whatever slot is held, CPU or network, since the job may have switched
            // modes.
            setMode(MODE_NONE);
            result = r;
            done = true;
            notifyAll();
        }
        if (callback != null)
            callback.onComplete(this);
    }

    @Override
    public synchronized void cancel() {
        if (cancelled)
            return;
        cancelled = true;
        // Wakes every thread waiting on that limiter so this worker's acquire loop re-checks the
        // flag and gives up.
        if (waitOn != null) {
            synchronized (waitOn) {
                waitOn.notifyAll();
            }
        }
        if (cancelListener != null)
            cancelListener.onCancel();
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized T get() {
        // The loop guards against spurious wakeups; interrupts are logged and ignored, so get
        // blocks until run has finished.
        while (!done) {
            try {
                wait();
            } catch (InterruptedException e) {
                android.util.Log.w("Worker", "ignore exception", e);
            }
        }
        return result;
    }

    @Override
    public synchronized void setCancelListener(CancelListener listener) {
        cancelListener = listener;
        // A listener set after cancellation is called at once.
        if (cancelled && cancelListener != null)
            cancelListener.onCancel();
    }

    @Override
    public boolean setMode(int mode) {
        // The old slot goes back first and mode is reset, so a failed acquire leaves the worker
        // holding nothing.
        ResourceLimiter rc = limiterFor(this.mode);
        if (rc != null)
            release(rc);
        this.mode = MODE_NONE;
        rc = limiterFor(mode);
        if (rc != null) {
            if (!acquire(rc))
                return false;
            this.mode = mode;
        }
        return true;
    }

    private ResourceLimiter limiterFor(int mode) {
        if (mode == MODE_CPU)
            return pool.limiterA;
        if (mode == MODE_NETWORK)
            return pool.limiterB;
        return null;
    }

    private boolean acquire(ResourceLimiter rc) {
        while (true) {
            synchronized (this) {
                if (cancelled) {
                    waitOn = null;
                    return false;
                }
                // Publishes the limiter being waited on so cancel knows which monitor to notify.
                waitOn = rc;
            }
            synchronized (rc) {
                if (rc.value > 0) {
                    rc.value--;
                    break;
                }
                try {
                    // Woken by a release or by cancel; either way the loop re-checks cancellation
                    // before trying for a slot again.
                    rc.wait();
                } catch (InterruptedException e) {
                    // re-check cancellation
                }
            }
        }
        synchronized (this) {
            waitOn = null;
        }
        return true;
    }

    private void release(ResourceLimiter rc) {
        synchronized (rc) {
            rc.value++;
            rc.notifyAll();
        }
    }
}

/*
 * Gives the process one shared ThreadPool with two entry points: submit hands a Job to the pool
 * and returns its Future, while execute wraps a plain Runnable in a Job that returns null and does
 * not return the Future.
 */
package com.tencent.component.network.utils.thread;

import com.tencent.component.thread.Future;
import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;
import com.tencent.component.thread.ThreadPool;

/** The process-wide pool for background work: jobs and plain runnables. */
public class BackgroundExecutor {
    private static final BackgroundExecutor instance = new BackgroundExecutor();

    private final ThreadPool pool = new ThreadPool("background", 4);

    public static BackgroundExecutor getInstance() {
        return instance;
    }

    public <T> Future<T> submit(Job<T> job) {
        return pool.submit(job);
    }

    public void execute(final Runnable runnable) {
        pool.submit(new Job<Object>() {
            @Override
            public Object run(JobContext jc) {
                // The Runnable never sees the JobContext, so it cannot notice cancellation.
                runnable.run();
                return null;
            }
        });
    }
}

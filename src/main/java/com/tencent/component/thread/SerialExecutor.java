/*
 * Wraps each queued task so it starts the next one when it ends, keeping at most one task on the
 * pool at a time; execute starts the chain only when active is null.
 */
package com.tencent.component.thread;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs the tasks one at a time, in order, on UIAsyncTask's thread pool. */
class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
    private Runnable active;

    @Override
    public synchronized void execute(final Runnable r) {
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    r.run();
                } finally {
                    // In finally so a task that throws still hands on to the next one.
                    scheduleNext();
                }
            }
        });
        if (active == null)
            scheduleNext();
    }

    synchronized void scheduleNext() {
        if ((active = tasks.poll()) != null)
            UIAsyncTask.threadPoolExecutor.execute(active);
    }
}

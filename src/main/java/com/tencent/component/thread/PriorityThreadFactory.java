/*
 * Each thread takes the next number from a counter starting at 0 and applies the priority as the
 * first step of its run, so setPriority reaches threads that have not started yet.
 */
package com.tencent.component.thread;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names its threads name-N and runs them at the given android thread priority. */
class PriorityThreadFactory implements ThreadFactory {
    private final AtomicInteger number = new AtomicInteger();
    private final String name;
    private volatile int priority;

    PriorityThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable r) {
        return new Thread(name + '-' + number.getAndIncrement()) {
            @Override
            public void run() {
                // Called with no thread id, this sets the calling thread's priority, which is why
                // it runs inside run rather than in newThread.
                Process.setThreadPriority(priority);
                r.run();
            }
        };
    }
}

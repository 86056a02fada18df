/*
 * Names each thread "UIAsyncTask #n", with n counting up from 1 across every thread this factory
 * makes.
 */
package com.tencent.component.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "UIAsyncTask #" + count.getAndIncrement());
    }
}

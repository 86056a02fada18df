// Stand-in for the QZone video player proxy library (not available): the proxy's worker pool.
package com.tencent.mobileqq.qzoneplayer.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool extends ThreadPoolExecutor {
    public ThreadPool(int corePoolSize, int maxPoolSize, long keepAlive, TimeUnit unit, LinkedBlockingQueue<Runnable> queue) {
        super(corePoolSize, maxPoolSize, keepAlive, unit, queue);
    }

    public int getRunningTaskCount() {
        return getActiveCount();
    }
}

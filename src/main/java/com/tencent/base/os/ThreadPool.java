/*
 * Process-wide singleton around one cached thread pool. getExecutor and execute both reach the
 * same executor, which creates threads as needed.
 */
package com.tencent.base.os;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pool for short background jobs.
 */
public class ThreadPool {
    private static final ThreadPool instance = new ThreadPool();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPool getInstance() {
        return instance;
    }

    public static Executor getExecutor() {
        return instance.executor;
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }
}

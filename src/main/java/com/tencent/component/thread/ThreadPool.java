/*
 * Wraps a ThreadPoolExecutor whose threads come from a PriorityThreadFactory. submit wraps each
 * Job and optional callback in a Worker, queues it and returns that Worker as the Future. Every
 * constructor chains to the six-argument one, which clamps thread counts. The shorter ones default
 * to four threads, an unbounded LinkedBlockingQueue and a ten-second keep-alive. getDefault lazily
 * builds one shared pool.
 */
package com.tencent.component.thread;

import android.annotation.TargetApi;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
	public static final JobContext defaultContext = new DefaultJobContext();

	ResourceLimiter limiterA = new ResourceLimiter(2);
	ResourceLimiter limiterB = new ResourceLimiter(2);
    private final PriorityThreadFactory threadFactory;
	private final ThreadPoolExecutor executor;

    public ThreadPool(String name, int core, int max, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        // Example: core 0 and max 0 become core 1 and max 1; core 3 and max 2 become 3 and 3.
        if (core <= 0) core = 1;
        if (max <= core) max = core;
        threadFactory = new PriorityThreadFactory(name, 10);
        executor = new ThreadPoolExecutor(core, max, keepAliveTime, unit, workQueue, threadFactory);
    }
	public ThreadPool() {
		this("thread-pool", 4);
	}

	public ThreadPool(String name) {
		this(name, 4);
	}

	/**
	 * Double-checked locking: volatile makes the fully built pool visible to threads that skip the
	 * lock.
	 */
	private static volatile ThreadPool defaultPool;

	public static ThreadPool getDefault() {
		if (defaultPool == null) {
			synchronized (ThreadPool.class) {
				if (defaultPool == null)
					defaultPool = new ThreadPool("default-thread-pool", 4);
			}
		}
		return defaultPool;
	}

	public ThreadPool(String name, int threadCount) {
		this(name, threadCount, threadCount, new LinkedBlockingQueue<Runnable>());
	}

    @TargetApi(9)
	public ThreadPool(String name, int threadCount, long keepAliveTime, TimeUnit unit) {
		this(name, threadCount, threadCount, keepAliveTime, unit, new LinkedBlockingQueue<Runnable>());
		// allowCoreThreadTimeOut throws for a non-positive keep-alive, so it is enabled only when
		// keepAliveTime is positive; since core equals max here, every idle thread can then exit.
		if (keepAliveTime > 0)
			executor.allowCoreThreadTimeOut(true);
	}

	public ThreadPool(String name, int core, int max, BlockingQueue<Runnable> workQueue) {
		this(name, core, max, 10, TimeUnit.SECONDS, workQueue);
	}

	public <T> Future<T> submit(Job<T> job, TaskCallback<T> callback) {
		// The Worker is both the Runnable queued on the executor and the Future returned to the
		// caller.
		Worker<T> w = new Worker<T>(this, job, callback);
		executor.execute(w);
		return w;
	}

	public <T> Future<T> submit(Job<T> job) {
		return submit(job, null);
	}

	public void setThreadPriority(int priority) {
		threadFactory.setPriority(priority);
	}
}

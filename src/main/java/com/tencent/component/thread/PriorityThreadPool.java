/*
 * Thread pool backed by an unbounded PriorityBlockingQueue, with equal core and maximum thread
 * counts (four by default). Every submit overload ends in the three-argument form, which wraps the
 * job in a PriorityJob carrying the priority's level and FIFO flag, or Priority.DEFAULT's when
 * none is given.
 */
package com.tencent.component.thread;

import java.util.concurrent.PriorityBlockingQueue;

public class PriorityThreadPool extends ThreadPool {

	public PriorityThreadPool() {
		this("priority-thread-pool", 4);
	}

	public PriorityThreadPool(String name, int threadCount) {
		super(name, threadCount, threadCount, new PriorityBlockingQueue());
	}

	public <T> Future<T> submit(Job<T> job, TaskCallback<T> callbacks, Priority priority) {
		if (priority == null) {
			priority = Priority.DEFAULT;
		}

		PriorityJob<T> priorityJob = new PriorityJob<T>(job, priority.level, priority.fifo);
		return super.submit(priorityJob, callbacks);
	}

	@Override
	public <T> Future<T> submit(Job<T> job, TaskCallback<T> callbacks) {
		return submit(job, callbacks, null);
	}

	@Override
	public <T> Future<T> submit(Job<T> job) {
		return submit(job, null, null);
	}
}

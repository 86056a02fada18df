/*
 * Wraps a Job so it can be ordered by priority; run only delegates to the wrapped job. A higher
 * level sorts first. Ties fall back to a sequence number taken from a shared counter when the job
 * is created, oldest first when fifo is set and newest first otherwise.
 */
package com.tencent.component.thread;

import java.util.concurrent.atomic.AtomicLong;

class PriorityJob<T> implements Job<T>, Comparable {

	private static final AtomicLong sequenceCounter = new AtomicLong(0L);

	private final Job<T> job;
	private final int priority;
	private final boolean fifo;
	private final long sequence;

	@Override
	public int compareTo(Object another) {
		PriorityJob p = (PriorityJob) another;
		return comparePriority(p);
	}

	public PriorityJob(Job<T> job, int priority, boolean fifo) {
		this.job = job;
		this.priority = priority;
		this.fifo = fifo;
		// getAndIncrement on the static AtomicLong gives each wrapper its own number even when
		// jobs are created on several threads at once.
		this.sequence = sequenceCounter.getAndIncrement();
	}

	@Override
	public T run(JobContext jc) {
		return this.job.run(jc);
	}

	public int comparePriority(PriorityJob another) {
		if (this.priority > another.priority)
			return -1;
		if (this.priority < another.priority) {
			return 1;
		}
		return compareSequence(another);
	}

	private int compareSequence(PriorityJob another) {
		int result;
		if (this.sequence < another.sequence)
			result = -1;
		else if (this.sequence > another.sequence) {
			result = 1;
		} else {
			return 0;
		}
		// Example: at equal level, sequences 3 and 5 give -1 when fifo is true, so 3 sorts first;
		// with fifo false they give 1, so 5 sorts first.
		return this.fifo ? result : -result;
	}
}

/*
 * Gives each thread its own long array, built on first get() by TraceMonitor.newLongArray with -1
 * as the argument.
 */
package com.tencent.component.debug;

class LongArrayThreadLocal extends ThreadLocal<long[]> {
	LongArrayThreadLocal(TraceMonitor monitor) {
		this.monitor = monitor;
	}
	protected long[] initialValue() {
		return createLongArray();
	}
    protected long[] createLongArray() {
		return TraceMonitor.newLongArray(-1L);
	}
	final TraceMonitor monitor;
}

/*
 * Passes a TraceMonitor's pending lines and count to flushPending, then resets the count so
 * appending restarts at index zero.
 */
package com.tencent.component.debug;

class FlushTask implements Runnable {

	FlushTask(TraceMonitor monitor) {
		this.owner = monitor;
	}

	public void run() {
		final TraceMonitor monitor = owner;
		TraceMonitor.flushPending(monitor, monitor.pendingLines, monitor.pendingCount);
		monitor.pendingCount = 0;
	}
	
	private final TraceMonitor owner;
	
}

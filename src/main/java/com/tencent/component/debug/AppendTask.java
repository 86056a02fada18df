/*
 * Appends one line to a TraceMonitor's fixed-size pending buffer, built as prefix, message, a tab
 * and the formatted time, then schedules a flush: at once when the buffer has just filled,
 * otherwise after ten seconds.
 */
package com.tencent.component.debug;

import com.tencent.component.utils.DateUtils;

class AppendTask implements Runnable {
	
	AppendTask(TraceMonitor monitor, long time, String message) {
		this.owner = monitor;
		this.timeMillis = time;
		this.message = message;
	}

	public void run() {
		TraceMonitor monitor = owner;
		// With the buffer already full, the message is dropped and no flush is scheduled.
		if (monitor.pendingCount >= monitor.pendingLines.length) {
			return;
		}
		final String time = DateUtils.formatTime(timeMillis);
		final StringBuilder line = TraceMonitor.buildPrefix(monitor, true);
		line.append(message).append('\t').append(time);
		monitor.pendingLines[monitor.pendingCount++] = line.toString();

		boolean needFlush = monitor.pendingCount >= monitor.pendingLines.length;
		TraceMonitor.scheduleFlush(monitor, needFlush ? 0L : 10000L);
	}

	private final TraceMonitor owner;
	private final long timeMillis;
	private final String message;
	
}

/*
 * Gives each thread its own TraceRecord, created on first get() by TraceMonitor.newRecord.
 */
package com.tencent.component.debug;

class RecordThreadLocal extends ThreadLocal<TraceRecord> {
	RecordThreadLocal(TraceMonitor monitor) {
		this.monitor = monitor;
	}
	protected TraceRecord initialValue() {
		return createRecord();
	}
	protected TraceRecord createRecord() {
		return TraceMonitor.newRecord();
	}
	final TraceMonitor monitor;
}

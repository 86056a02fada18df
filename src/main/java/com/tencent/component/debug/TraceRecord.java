/*
 * Mutable record of one trace span: start and end times, CPU times, message, tag and detail. reset
 * clears everything except the fixed name, so the record can be reused.
 */
package com.tencent.component.debug;

final class TraceRecord {
	
	final String name;

	long startTime;
	long endTime;
	long cpuTime;
	long endCpuTime;
	String message;
	String tag;
	String detail;

	TraceRecord(String name) {
		this.name = name;
	}

	void reset() {
		startTime = endTime = cpuTime = endCpuTime = 0;
		message = tag = detail = null;
	}
	
}

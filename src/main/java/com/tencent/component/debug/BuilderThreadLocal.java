/*
 * Gives each thread its own StringBuilder, created on first get() with room for 128 chars.
 */
package com.tencent.component.debug;

class BuilderThreadLocal extends ThreadLocal<StringBuilder> {
	
	protected StringBuilder initialValue() {
		return createBuilder();
	}
    protected StringBuilder createBuilder() {
		return new StringBuilder(128);
	}
	final TraceMonitor monitor;
	
	BuilderThreadLocal(TraceMonitor monitor) {
		this.monitor = monitor;
	}
	
}

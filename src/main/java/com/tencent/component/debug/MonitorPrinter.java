/*
 * Adapts a TraceMonitor to the Printer interface by passing each printed line to
 * TraceMonitor.printLine along with the owning monitor.
 */
package com.tencent.component.debug;

import android.util.Printer;

class MonitorPrinter implements Printer {

	/**
	 * @noinspection unused
	 */
	MonitorPrinter(TraceMonitor monitor) {
		owner = monitor;
	}

	public void println(String message) {
		TraceMonitor.printLine(owner, message);
	}	

	private final TraceMonitor owner;

}

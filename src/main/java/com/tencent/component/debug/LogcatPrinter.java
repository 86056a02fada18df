/*
 * Sends each printed line to LogUtils.log with the priority and tag fixed at construction. Closing
 * flushes LogUtils and holds nothing else.
 */
package com.tencent.component.debug;

import com.tencent.component.utils.LogUtils;

public class LogcatPrinter implements ClosablePrinter {

    public LogcatPrinter(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }
	
	public void close() {
		LogUtils.flush();
	}
	
	public void println(String message) {
		LogUtils.log(priority, tag, message);
	}
	
	private final int priority;
	private final String tag;
}

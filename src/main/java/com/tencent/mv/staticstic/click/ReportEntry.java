/*
 * Pooled holder for one queued event and its count of send attempts.
 */
package com.tencent.mv.staticstic.click;

import com.tencent.mv.staticstic.event.ReportDataEntry;

/**
 * 待上报的事件及其已尝试上报的次数
 */
final class ReportEntry {
	
	public ReportDataEntry event;
	public int retryCount;

	ReportEntry() {
	}
	
}

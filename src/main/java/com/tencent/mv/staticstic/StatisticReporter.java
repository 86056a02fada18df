/*
 * Registers one ClickReporter as the handler for ReportDataEntry events, so this dispatcher routes
 * those events to it.
 */
package com.tencent.mv.staticstic;

import com.tencent.component.utils.dispatch.Dispatcher;
import com.tencent.mv.staticstic.click.ClickReporter;
import com.tencent.mv.staticstic.event.ReportDataEntry;

/**
 * 全局统计上报类
 */
public class StatisticReporter extends Dispatcher {

	public StatisticReporter() {
		register(ReportDataEntry.class, new ClickReporter());
	}
	
}

/*
 * Builds a TraceMonitor from the given Context whenever its LazyValue needs to create one.
 */
package com.tencent.component.debug;

import android.content.Context;

import com.tencent.component.utils.LazyValue;

final class MonitorFactory extends LazyValue<TraceMonitor, Context> {

	MonitorFactory() {
	}

	protected TraceMonitor create(Context ctx) {
		return new TraceMonitor(ctx);
	}
	
}

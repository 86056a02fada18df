/*
 * Builds a Handler on TraceBase's trace looper, so tasks posted to it run on that thread.
 */
package com.tencent.component.debug;

import android.os.Handler;

import com.tencent.component.utils.LazyValue;

final class HandlerFactory extends LazyValue<Handler, Void> {

	protected Handler create(Void dummy) {
		return new Handler(TraceBase.getLooper());
	}

}

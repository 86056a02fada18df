/*
 * Starts a TraceHandlerThread named "Tracer" when the lazy value is built and returns its looper,
 * which backs TraceBase's trace thread.
 */
package com.tencent.component.debug;

import android.os.Looper;

import com.tencent.component.utils.LazyValue;

final class LooperFactory extends LazyValue<Looper, Void> {

	protected Looper create(Void dummy) {
		TraceHandlerThread t = new TraceHandlerThread("Tracer");
		t.start();
		return t.getLooper();
	}

}

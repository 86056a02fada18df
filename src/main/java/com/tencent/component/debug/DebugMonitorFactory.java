/*
 * Supplies LazyValue with the step that creates its value, building a new DebugMonitor from the
 * given Context.
 */
package com.tencent.component.debug;

import android.content.Context;

import com.tencent.component.utils.LazyValue;

final class DebugMonitorFactory extends LazyValue<DebugMonitor, Context> {
    @Override
    protected DebugMonitor create(Context param) {
        return new DebugMonitor(param);
    }
}

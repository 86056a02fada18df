/*
 * Creates a DebugReporter from the context hint when its LazyValue needs a new instance.
 */
package com.tencent.component.debug;

import android.content.Context;

import com.tencent.component.utils.LazyValue;

final class DebugReporterFactory extends LazyValue<DebugReporter, Context> {
    @Override
    protected DebugReporter create(Context context) {
        return new DebugReporter(context);
    }
}

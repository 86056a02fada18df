/*
 * Creates a CrashTracer from the context hint when its LazyValue needs a new instance.
 */
package com.tencent.component.debug;

import android.content.Context;

import com.tencent.component.utils.LazyValue;

final class CrashTracerFactory extends LazyValue<CrashTracer, Context> {
    @Override
    protected CrashTracer create(Context context) {
        return new CrashTracer(context);
    }
}

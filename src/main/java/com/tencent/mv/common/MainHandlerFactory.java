/*
 * LazyValue with no input whose create step returns a Handler bound to the main thread's Looper.
 */
package com.tencent.mv.common;

import android.os.Handler;
import android.os.Looper;

import com.tencent.component.utils.LazyValue;

final class MainHandlerFactory extends LazyValue<Handler, Void> {
    MainHandlerFactory() {
    }

    @Override
    protected Handler create(Void input) {
        return new Handler(Looper.getMainLooper());
    }
}

/*
 * Creates a short Toast with no text on the application context. Returns null when there is no
 * context or application context, or when creation throws, and callers then skip showing.
 */
package com.tencent.component.utils;

import android.content.Context;
import android.widget.Toast;

final class ToastCreator extends LazyValue<Toast, Context> {
    @Override
    protected Toast create(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return null;
        }
        Toast toast = null;
        try {
            toast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_SHORT);
        } catch (Throwable e) {
        }
        return toast;
    }
}

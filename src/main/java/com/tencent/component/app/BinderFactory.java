package com.tencent.component.app;

import android.content.Context;
import android.os.IBinder;

/** Creates a service binder for a context. */
public interface BinderFactory<T extends IBinder> {
    T create(Context context);
}

package com.tencent.component.utils.manager;

import android.content.Context;

/** Holds the application context and the mode the app's components run in. */
public class ContextManager {
    private final Context context;
    private volatile int mode;

    public ContextManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}

package com.tencent.component.utils.handler;

import android.os.Handler;
import android.os.Looper;

/** A plain handler on the given looper. */
public class BaseHandler extends Handler {
    public BaseHandler(Looper looper) {
        super(looper);
    }
}

package com.tencent.base.debug;

import android.util.Log;

/**
 * Logs timing notes ("xxx cost=12") under one tag.
 */
public class CostTracer {
    public static void trace(String msg) {
        Log.d("CostTracer", msg);
    }
}

/*
 * Single no-argument callback signalling that some work has finished.
 */
package com.tencent.mv.callback;

public interface OnFinishListener {
    void onFinish();
}

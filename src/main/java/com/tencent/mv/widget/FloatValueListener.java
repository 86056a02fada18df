package com.tencent.mv.widget;

/**
 * Receives the pulled distance, in pixels, from TinPtrLoadingLayout.
 */
public interface FloatValueListener {
    void onValueChanged(float value);
}

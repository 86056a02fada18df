/*
 * Same size-change callback, used by ResizeRelativeLayout instead of the linear variant.
 */
package com.tencent.mv.widget.popup_window;

public interface OnResizeRelativeListener {
    void onRelativeResize(int w, int h, int oldw, int oldh);
}

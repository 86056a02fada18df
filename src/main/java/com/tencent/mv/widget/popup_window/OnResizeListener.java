/*
 * Callback with the new and old width and height when a ResizeLinearLayout changes size.
 */
package com.tencent.mv.widget.popup_window;

public interface OnResizeListener {
    void onResize(int w, int h, int oldw, int oldh);
}

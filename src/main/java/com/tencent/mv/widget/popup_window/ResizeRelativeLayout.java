/*
 * RelativeLayout that logs each size change and passes the new and old dimensions to an optional
 * OnResizeRelativeListener.
 */
package com.tencent.mv.widget.popup_window;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

/**
 * 该{@code View}用于监听大小变化
 */
public class ResizeRelativeLayout extends RelativeLayout {

    private OnResizeRelativeListener resizeRelativeListener;

    /**
     * Only the attribute-set constructor exists, the one layout inflation uses.
     */
    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The listener is called after the base class update; with no listener only the log line
        // is written.
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("mvdebug", String.format("ResizeRelativeLayout_onSizeChanged_w=%d,h=%d,oldw=%d,oldh=%d", w, h, oldw, oldh));
        if (resizeRelativeListener != null) {
            resizeRelativeListener.onRelativeResize(w, h, oldw, oldh);
        }
    }

    public void setOnResizeRelativeListener(OnResizeRelativeListener l) {
        resizeRelativeListener = l;
    }
}

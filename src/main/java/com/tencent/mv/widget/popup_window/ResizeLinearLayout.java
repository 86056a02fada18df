/*
 * LinearLayout that logs each size change and hands the new and old dimensions to an optional
 * OnResizeListener.
 */
package com.tencent.mv.widget.popup_window;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * 该{@code View}用于监听大小变化
 */
public class ResizeLinearLayout extends LinearLayout {

    private OnResizeListener resizeListener;

    /**
     * Constructors chain down to the three-argument form, with null attributes and a default style
     * of 0.
     */
    public ResizeLinearLayout(Context context) {
        this(context, null);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The listener runs after the base class has recorded the new size; every change is also
        // logged under the tag mvdebug, even with no listener.
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("mvdebug", String.format("ResizeLinearLayout_onSizeChanged_w=%d,h=%d,oldw=%d,oldh=%d", w, h, oldw, oldh));
        if (resizeListener != null) {
            resizeListener.onResize(w, h, oldw, oldh);
        }
    }

    public void setOnResizeListener(OnResizeListener l) {
        resizeListener = l;
    }
}

/*
 * MarginLayoutParams subtype that PtrFrameLayout requires of its children; the frame reads the
 * left and top margins when it places its header and content.
 */
package com.tencent.mv.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params of PtrFrameLayout children (header and content), with margins.
 */
public class PtrLayoutParams extends ViewGroup.MarginLayoutParams {
    public PtrLayoutParams(int width, int height) {
        super(width, height);
    }

    PtrLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    PtrLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}

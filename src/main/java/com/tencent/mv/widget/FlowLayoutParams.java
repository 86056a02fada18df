/*
 * Layout params that add a position and a gravity to the usual margins, with -1 in both meaning
 * unset.
 */
package com.tencent.mv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.mv.common.StyleableIds;

public class FlowLayoutParams extends ViewGroup.MarginLayoutParams {

    public int position = -1;
    public int gravity = -1;

    public FlowLayoutParams(int width, int height) {
        super(width, height);
    }

    public FlowLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);

        // Only layout_gravity is read from XML, and it keeps -1 when absent. The TypedArray is
        // recycled in finally even if reading throws.
        TypedArray a = c.obtainStyledAttributes(attrs, StyleableIds.FlowLayout_Layout);
        try {
            gravity = a.getInt(StyleableIds.FlowLayout_Layout_android_layout_gravity, -1);
        } finally {
            a.recycle();
        }
    }

    /**
     * Copying from generic params leaves position and gravity at -1.
     */
    public FlowLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}

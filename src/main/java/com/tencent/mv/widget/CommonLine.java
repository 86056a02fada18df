package com.tencent.mv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain divider line; its caller sets its size and colour.
 */
public class CommonLine extends View {
    public CommonLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

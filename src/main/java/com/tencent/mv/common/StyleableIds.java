package com.tencent.mv.common;

import com.tencent.mv.R;

/**
 * Resource numbers used by this package (from the app's R where no fixed number is known).
 */
public final class StyleableIds {
    public static final int[] FlowLayout = R.styleable.FlowLayout;
    public static final int[] FlowLayout_Layout = R.styleable.FlowLayout_Layout;
    public static final int FlowLayout_Layout_android_layout_gravity = R.styleable.FlowLayout_Layout_android_layout_gravity;
    public static final int FlowLayout_android_gravity = R.styleable.FlowLayout_android_gravity;
    public static final int[] TinPtrLoadingLayout = R.styleable.TinPtrLoadingLayout;
    public static final int TinPtrLoadingLayout_mode = R.styleable.TinPtrLoadingLayout_mode;
}

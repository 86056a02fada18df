package com.tencent.common.res.values;

import com.tencent.mv.R;

/**
 * Resource numbers used by this package (from the app's R where no fixed number is known).
 */
public final class SharedDrawableRes {
    public static final int animation_blank_loading = R.drawable.animation_blank_loading;
    public static final int p_00007 = R.drawable.p_00007;
}

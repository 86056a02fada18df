package com.tencent.common.res.values;

import com.tencent.mv.R;

/**
 * Resource numbers used by this package (from the app's R where no fixed number is known).
 */
public final class SharedAnimRes {
    public static final int anim_fade_scale_in = R.anim.anim_fade_scale_in;
}

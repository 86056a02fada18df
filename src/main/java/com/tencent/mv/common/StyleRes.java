package com.tencent.mv.common;

import com.tencent.mv.R;

/**
 * Resource numbers used by this package (from the app's R where no fixed number is known).
 */
public final class StyleRes {
    public static final int TransparentNoTitle = R.style.TransparentNoTitle;
    public static final int TransparentWithTitle = R.style.TransparentWithTitle;
}

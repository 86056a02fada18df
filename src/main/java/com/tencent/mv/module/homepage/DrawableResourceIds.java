package com.tencent.mv.module.homepage;

import com.tencent.mv.R;

/**
 * Resource numbers used by this package (from the app's R where no fixed number is known).
 */
public final class DrawableResourceIds {
    public static final int icon_send_stars = R.drawable.icon_send_stars;
}

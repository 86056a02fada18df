package com.tencent.mv.setting;

import com.tencent.mv.R;

/**
 * Resource numbers used by this package (from the app's R where no fixed number is known).
 */
public final class SettingDrawables {
    public static final int red_dot = R.drawable.red_dot;
}

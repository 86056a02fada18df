package com.tencent.mv.module.profile;

import com.tencent.mv.R;

/**
 * Resource numbers used by this package (from the app's R where no fixed number is known).
 */
public final class DownloadDrawables {
    public static final int bg_emptystate_4 = R.drawable.bg_emptystate_4;
    public static final int bg_emptystate_5 = R.drawable.bg_emptystate_5;
    public static final int btn_pause = R.drawable.btn_pause;
    public static final int btn_start = R.drawable.btn_start;
}

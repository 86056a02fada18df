package com.tencent.common.res.values;

import com.tencent.mv.R;

/**
 * Resource numbers used by this package (from the app's R where no fixed number is known).
 */
public final class SharedDimenRes {
    public static final int textSize_26px = R.dimen.textSize_26px;
    public static final int textSize_30px = 0x7f080117;
}

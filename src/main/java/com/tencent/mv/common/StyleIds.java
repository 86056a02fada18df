package com.tencent.mv.common;

import com.tencent.mv.R;

/**
 * Resource numbers used by this package (from the app's R where no fixed number is known).
 */
public final class StyleIds {
    public static final int loading_dialog = R.style.loading_dialog;
    public static final int qz_alertdialog = R.style.qz_alertdialog;
}

package com.tencent.mv.view;

import com.tencent.mv.R;

/**
 * Resource numbers used by this package (from the app's R where no fixed number is known).
 */
public final class IntegerResources {
    public static final int search_text_max = R.integer.search_text_max;
}

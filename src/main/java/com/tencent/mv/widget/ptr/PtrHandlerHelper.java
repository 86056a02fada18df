package com.tencent.mv.widget.ptr;

import android.view.View;

/**
 * Default pull checks: a pull may start only when the content is scrolled to its top.
 */
public class PtrHandlerHelper {
    public static boolean canPullDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    public static boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return canPullDown(frame, content, header);
    }
}

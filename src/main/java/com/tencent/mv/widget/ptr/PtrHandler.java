/*
 * Callback a PtrFrameLayout consults to decide whether a pull may refresh, and to start that
 * refresh.
 */
package com.tencent.mv.widget.ptr;

import android.view.View;

public interface PtrHandler {

    /**
     * 判断是否可以开始刷新
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * 刷新
     *
     * @param frame
     */
    void onRefreshBegin(final PtrFrameLayout frame);

}

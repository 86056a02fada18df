/*
 * Listener for header UI stages of a PtrFrameLayout: reset, refresh prepare, begin and complete,
 * plus position changes with a touch flag, a status byte and the indicator.
 */
package com.tencent.mv.widget.ptr;

import com.tencent.mv.widget.ptr.indicator.PtrIndicator;

/**
 * Widget UI Handler
 */
public interface PtrUIHandler {
    void onUIReset(final PtrFrameLayout frame);

    void onUIPositionChanged(final PtrFrameLayout frame, final boolean isUnderTouch, final byte status, final PtrIndicator indicator);

    void onUIRefreshPrepare(final PtrFrameLayout frame);

    void onUIRefreshBegin(final PtrFrameLayout frame);

    void onUIRefreshComplete(final PtrFrameLayout frame);
}

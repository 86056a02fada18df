/*
 * Base player listener with no-op onDuration and onReport, so subclasses implement only the
 * remaining callbacks.
 */
package com.tencent.mv.detail;

import com.tencent.mobileqq.qzoneplayer.listener.PlayerListener;

public abstract class EmptyPlayerListener implements PlayerListener {
    @Override
    public void onDuration(long duration) {

    }

    @Override
    public void onReport(String url, long duration, long position, String errorMsg) {

    }
}

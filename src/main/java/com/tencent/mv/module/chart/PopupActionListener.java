package com.tencent.mv.module.chart;

import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.widget.popup_window.CustomStarListener;

/**
 * Forwards the star popup's shown and dismissed callbacks to the matching notify calls on the
 * TabLauncher singleton.
 */
class PopupActionListener implements CustomStarListener {
    final ChartFragment fragment;

    PopupActionListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStarPopupShown() {
        TabLauncher.getInstance().notifyPopupShown();
    }

    @Override
    public void onStarPopupDismissed() {
        TabLauncher.getInstance().notifyPopupDismissed();
    }
}

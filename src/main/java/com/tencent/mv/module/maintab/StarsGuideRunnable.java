/*
 * Runs after the one-second delay set in deliverResult and shows a hollow guide layer that
 * highlights the stars row. It rechecks the guide-shown flag and requires the tab launcher to be
 * available with tab index 3 current, so the guide is skipped if conditions changed during the
 * delay.
 */
package com.tencent.mv.module.maintab;

import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.view.module.guidelayer.popup.GuideLayerFactory;
import com.tencent.mv.view.module.guidelayer.popup.HollowGuideLayer;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class StarsGuideRunnable implements Runnable {
    final MyProfileFragment fragment;
    StarsGuideRunnable(MyProfileFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (!fragment.applyNavigateVisible()) {
            if (TabLauncher.getInstance().isTabAvailable() &&
                    TabLauncher.getInstance().getCurrentTabIndex() == 3) {
                // Saving the flag before showing stops any later deliverResult call from
                // scheduling the guide again.
                fragment.applyNavigationMode();
                HollowGuideLayer guideLayer =
                        GuideLayerFactory.createHollowLayer(
                                fragment.getActivity(), 1);
                guideLayer.setHighlightView(fragment.starsLayout);
                guideLayer.show();
            }
        }
    }
}

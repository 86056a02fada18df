/*
 * Syncs the stars, download and setting red dots with RedDotManager: any non-zero count shows that
 * dot and zero hides it. Nothing happens once the fragment's activity is gone or finishing.
 */
package com.tencent.mv.module.maintab;

import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.service.reddot.RedDotManager;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RefreshRedDotRunnable implements Runnable {
    final MyProfileFragment fragment;
    RefreshRedDotRunnable(MyProfileFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (!fragment.isActivityFinishing()) {
            RedDotManager redDotManager = RedDotManager.getInstance();
            QZoneLog.debug(MyProfileFragment.TAG, "star reddot:" + redDotManager.getStarRedDot());
            // Any non-zero count shows the dot, negative values included.
            if (redDotManager.getStarRedDot() != 0) {
                fragment.starsDotView.setVisibility(View.VISIBLE);
            }
            else {
                fragment.starsDotView.setVisibility(View.GONE);
            }

            if (redDotManager.getDownloadRedDot() != 0) {
                fragment.downloadDotView.setVisibility(View.VISIBLE);
            }
            else {
                fragment.downloadDotView.setVisibility(View.GONE);
            }

            // The setting dot and the setting enter view replace each other. A pending setting dot
            // hides the enter view, and no dot shows the enter view again.
            if (redDotManager.getSettingRedDot() != 0) {
                fragment.settingDotView.setVisibility(View.VISIBLE);
                fragment.settingEnterView.setVisibility(View.GONE);
            }
            else {
                fragment.settingDotView.setVisibility(View.GONE);
                fragment.settingEnterView.setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Watches device rotation in degrees for the detail fragment. Every reading passes the fragment's
 * screen orientation to the player renderer unless a portrait video is showing in portrait.
 * Rotation decisions are then made only while the layout is collapsed and no full screen has been
 * requested. The fullScreenChanged flag makes each lock update fire once per turn: it is cleared
 * when the device returns to the current orientation and set after updateOrientationLock.
 */
package com.tencent.mv.detail;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ScreenOrientationListener extends OrientationEventListener {
    final VideoDetailFragment detail;

    ScreenOrientationListener(VideoDetailFragment detail, Context context) {
        super(context);
        this.detail = detail;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (detail.portraitVideo && detail.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        // The renderer orientation is updated before the collapsed and full-screen checks, so it
        // follows the device even when no rotation decision is made.
        MvPlayerManager.getInstance().getRenderer().setOrientation(detail.getScreenOrientation());
        if (!detail.detailLayout.isCollapsed() || detail.fullScreenRequested) {
            return;
        }
        if (detail.getActivity() == null || detail.getActivity().isFinishing()) {
            QZoneLog.error(VideoDetailFragment.TAG, "onOrientationChanged failed: no activity");
            return;
        }
        if (detail.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Upright means 316 to 359 or 1 to 44 degrees, with 0 excluded. A pending portrait
            // request is released to the sensor unless landscape is locked.
            if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                detail.fullScreenChanged = false;
                if (detail.pendingPortrait) {
                    detail.pendingPortrait = false;
                    if (!detail.landscapeLocked) {
                        detail.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }
            } else if (((orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300)) && !detail.fullScreenChanged && detail.landscapeLocked) {
                detail.updateOrientationLock(detail.landscapeLocked);
                detail.fullScreenChanged = true;
            }
        } else if (detail.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the reset band is inclusive, 75 to 115 or 245 to 295 degrees. An
            // upright reading with the lock on updates the lock once.
            if ((orientation >= 75 && orientation <= 115) || (orientation >= 245 && orientation <= 295)) {
                detail.fullScreenChanged = false;
            } else if (((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) && !detail.fullScreenChanged && detail.landscapeLocked) {
                detail.updateOrientationLock(detail.landscapeLocked);
                detail.fullScreenChanged = true;
            }
        }
    }
}

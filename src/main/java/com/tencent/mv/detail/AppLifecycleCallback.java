/*
 * Handles the application moving to the background on behalf of a video detail fragment. When the
 * manager's background switch is on, it packs the fragment's current video id, video, set data and
 * spec into a Bundle and passes it to the detail proxy to bind a background service. Otherwise it
 * pauses the shared player and cancels the push notification. Returning to the foreground does
 * nothing.
 */
package com.tencent.mv.detail;

import android.app.Application;
import android.os.Bundle;

import com.tencent.component.app.ApplicationCallbacks;
import com.tencent.mv.common.notification.NotificationHelper;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AppLifecycleCallback implements ApplicationCallbacks {
    final VideoDetailFragment activity;

    AppLifecycleCallback(VideoDetailFragment videoDetailFragment) {
        activity = videoDetailFragment;
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void onAppBackground(Application app) {
        QZoneLog.debug(VideoDetailFragment.TAG, "onEnterBackground");

        if (VideoDetailManager.getInstance().getBackgroundSwitch()) {
            Bundle data = new Bundle();
            data.putLong("com.tencent.mv.EXTRA_VIDEO_ID", activity.currentVideoId);

            // Optional entries are added only when non-null, so the receiver may get just the
            // video id.
            if (activity.video != null)
                data.putSerializable("com.tencent.mv.EXTRA_VIDEO", activity.video);
            if (activity.setDetailRsp != null)
                data.putSerializable("com.tencent.mv.EXTRA_SET_DATA", activity.setDetailRsp);
            if (activity.currentSpec != null)
                data.putSerializable("com.tencent.mv.EXTRA_CURRENT_SPEC", activity.currentSpec);

            DetailProxy.getInstance().bindBackgroundService(data);

            QZoneLog.debug(VideoDetailFragment.TAG, "bind background service: " + data);

            // firstResume is set only in the bound branch; the pause branch leaves it as it was.
            activity.firstResume = true;
        } else {
            MvPlayerManager.getInstance().pause();

            NotificationHelper.getInstance().cancelPushNotification();

            QZoneLog.debug(VideoDetailFragment.TAG, "don't bind anything");
        }
    }

    @Override
    public void onAppForeground(Application app) {
    }
}

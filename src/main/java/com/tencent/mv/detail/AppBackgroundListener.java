/*
 * Handles the whole app moving to the background while the detail fragment shows a video. With no
 * current item it only logs. Otherwise the background switch from VideoDetailManager chooses
 * between two paths: hand playback to a background service, passing the video, its id and the
 * selected spec in a Bundle, or pause the shared player and cancel the push notification.
 */
package com.tencent.mv.detail;

import android.app.Application;
import android.os.Bundle;

import com.tencent.component.app.ApplicationCallbacks;
import com.tencent.mv.common.notification.NotificationHelper;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.detail.DetailProxy;

class AppBackgroundListener implements ApplicationCallbacks {

    final MVDetailFragment detailFragment;

    AppBackgroundListener(MVDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onAppForeground(Application app) {
    }

    @Override
    public void onAppBackground(Application app) {
        QZoneLog.debug(MVDetailFragment.logTag, "onEnterBackground");
        if (detailFragment.currentItem == null) {
            QZoneLog.debug(MVDetailFragment.logTag, "current is null");
            return;
        }

        // With the switch on, a service is bound even if the Bundle stays empty. The video extras
        // are added only when the feed item has a video, and the spec only when one is selected.
        if (VideoDetailManager.getInstance().getBackgroundSwitch()) {
            Bundle args = new Bundle();
            if (detailFragment.currentItem.getFeedItem().video != null) {
                args.putSerializable("com.tencent.mv.EXTRA_VIDEO", detailFragment.currentItem.getFeedItem().video);
                args.putLong("com.tencent.mv.EXTRA_VIDEO_ID", detailFragment.currentItem.getFeedItem().video.videoId);
            }
            if (detailFragment.currentSpec != null) {
                args.putSerializable("com.tencent.mv.EXTRA_CURRENT_SPEC", detailFragment.currentSpec);
            }
            DetailProxy.getInstance().bindBackgroundService(args);
            QZoneLog.debug(MVDetailFragment.logTag, "bind background service: " + args);

            // Only the service branch sets autoPlay; the pause branch leaves it as it was.
            detailFragment.autoPlay = true;
        } else {
            MvPlayerManager.getInstance().pause();
            NotificationHelper.getInstance().cancelPushNotification();
            QZoneLog.debug(MVDetailFragment.logTag, "don't bind anything");
        }
    }

}

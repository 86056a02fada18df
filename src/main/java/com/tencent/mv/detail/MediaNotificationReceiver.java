/*
 * Handles the broadcasts fired by the media notification's buttons, which MvPlayerManager
 * registers this receiver for in init(). Play/pause and next route through DetailProxy depending
 * on whether the player is playing. Cancel also removes the notification and closes out the
 * statistics session.
 */
package com.tencent.mv.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mv.common.notification.NotificationHelper;
import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MediaNotificationReceiver extends BroadcastReceiver {
    final MvPlayerManager owner;

    MediaNotificationReceiver(MvPlayerManager manager) {
        owner = manager;
        // reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions are the literal strings bound to the buttons by bindNotificationButton(). The
        // registered "previous" action and any other action fall into default and do nothing.
        switch (intent.getAction()) {
            case "MediaNotification_media_play":
                // The same action toggles: while playing it goes through
                // DetailProxy.onBackPressed(), otherwise through finishPlayer(). The notification
                // is then rebuilt so the button icon follows the new state.
                if (MvPlayerManager.getInstance().isPlaying()) {
                    DetailProxy.getInstance().onBackPressed();
                } else {
                    DetailProxy.getInstance().finishPlayer();
                }
                owner.updateNotification();
                break;
            case "MediaNotification_media_cancel":
                if (MvPlayerManager.getInstance().isPlaying()) {
                    DetailProxy.getInstance().onBackPressed();
                }
                // Removes the notification first, then saveProgress() adds any running play time,
                // reports it and resets the statistics. reportStatusAt(false, 3) opens a new
                // session with timestamp -1.
                NotificationHelper.getInstance().cancelPushNotification();
                MvPlayerManager.getInstance().saveProgress();
                MvPlayerManager.getInstance().reportStatusAt(false, 3);
                break;
            case "MediaNotification_media_next":
                DetailProxy.getInstance().exitFullScreen();
                // After leaving full screen, finishPlayer() is called only when nothing is
                // playing.
                if (!MvPlayerManager.getInstance().isPlaying()) {
                    DetailProxy.getInstance().finishPlayer();
                }
                break;
            default:
                break;
        }
    }
}

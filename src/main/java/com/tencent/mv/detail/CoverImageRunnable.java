/*
 * Applies a loaded cover to the media notification on the main thread, but only if the video it
 * was loaded for is still current. It also caches the drawable in MvPlayerManager so later
 * notification rebuilds skip the network load.
 */
package com.tencent.mv.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.common.notification.NotificationHelper;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CoverImageRunnable implements Runnable {
    final CoverImageCallback owner;
    final Drawable drawable;

    CoverImageRunnable(CoverImageCallback callback, Drawable coverDrawable) {
        owner = callback;
        drawable = coverDrawable;
        // reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        QZoneLog.debug(MvPlayerManager.TAG, "onImageLoaded() image loaded success");
        // If the user moved to another video while the image loaded, the ids differ and the cover
        // is discarded. Example: a load starts for id 7, then play() switches to id 9, so nothing
        // is shown.
        if (owner.videoId == owner.owner.currentVideo.videoId) {
            // Caching here makes updateNotification() take its cached-bitmap branch next time
            // instead of starting another load.
            owner.owner.cover = drawable;

            // The cast requires the loader to deliver a BitmapDrawable.
            Bitmap coverBitmap = ((BitmapDrawable) owner.owner.cover).getBitmap();
            owner.views.setImageViewBitmap(ResourceIds.mv_notification_cover, coverBitmap);

            // Re-shows the notification with the same RemoteViews that updateNotification()
            // already displayed without a cover, now holding the bitmap.
            NotificationHelper.getInstance()
                    .showNotification(owner.owner.currentVideo.title, owner.owner.currentVideo.videoId, owner.views);
        }
    }
}

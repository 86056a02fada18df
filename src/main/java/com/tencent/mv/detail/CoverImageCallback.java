/*
 * Carries a finished cover-image load back to the media notification. It posts the loaded drawable
 * to the main thread in a CoverImageRunnable, with the video id and RemoteViews captured when
 * updateNotification() started the load.
 */
package com.tencent.mv.detail;

import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.tencent.component.imageloader.EmptyImageRequestListener;
import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CoverImageCallback extends EmptyImageRequestListener {
    final MvPlayerManager owner;
    /**
     * The id of the video this load was started for. The runnable compares it with the
     * then-current video, so a cover that arrives after a track switch is dropped.
     */
    final long videoId;
    final RemoteViews views;

    CoverImageCallback(MvPlayerManager manager, long id, RemoteViews view) {
        owner = manager;
        videoId = id;
        views = view;
        // reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onLoaded(ImageLoadResult result, boolean immediately) {
        Drawable drawable = result.getDrawable();

        // Posting to the main thread means the stale-cover check and the write to
        // MvPlayerManager.cover run on that thread, whichever thread the image loader calls back
        // on.
        ThreadUtils.runOnMainThread(new CoverImageRunnable(this, drawable));
    }
}

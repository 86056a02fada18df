/*
 * Bridges image-loader callbacks to the menu's share flow. A success leads to a share attempt with
 * the loaded drawable, and a failure leads to one with the get_icon resource; cancel and progress
 * are ignored. Failures and non-immediate loads post the call to the main handler through the two
 * runnables.
 */
package com.tencent.mv.widget.more_menu;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Passes the icon loaded for a share to shareToWechat (channel 3) or shareToMoments (4), according to
 * menu.shareChannel.
 */
class MoreGridMenuImageCallback implements ImageRequestListener {

    /**
     * The posted runnables also reach shareChannel and the share methods through this field, as
     * owner.menu.
     */
    final MoreGridMenu menu;

    MoreGridMenuImageCallback(MoreGridMenu menu) {
        this.menu = menu;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onCancelled(ImageLoadResult result) {}

    @Override
    public void onFailed(ImageLoadResult result) {
        QZoneLog.debug("MoreGridMenu", "load image failed, reason:" + result.getErrorCode() + ", url:" + result.getUrl());
        if (result != null && result.getError() != null) {
            result.getError().printStackTrace();
        }
        QZoneLog.error("MoreGridMenu", "onImageFailed " + result.getUrl());
        // A failure still goes ahead with the share, using the get_icon drawable in place of the
        // image. Posting moves the call onto the main thread.
        Drawable drawable = ContextCompat.getDrawable(AppContext.getApplication(), DrawableRes.get_icon);
        ThreadUtils.getMainHandler().post(new ApplyFallbackIconRunnable(MoreGridMenuImageCallback.this, drawable));

    }

    @Override
    public void onLoaded(ImageLoadResult result, boolean immediate) {
        QZoneLog.debug("MoreGridMenu", "loaded " + result.getUrl());
        Drawable drawable = result.getDrawable();
        // When immediate is true, the share call runs directly on the calling thread. Otherwise it
        // is posted, and shareChannel is read only when the runnable runs.
        if(immediate){
            if (menu.shareChannel == 3) {
                menu.shareToWechat(drawable);
            } else if (menu.shareChannel == 4) {
                menu.shareToMoments(drawable);
            }
        }else{
            ThreadUtils.getMainHandler().post(new ApplyLoadedIconRunnable(this, drawable));
        }
    }

    @Override
    public void onProgress(ImageLoadResult result, float percent) {}

}

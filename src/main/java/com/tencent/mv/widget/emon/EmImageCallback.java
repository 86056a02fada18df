/*
 * Batches remote emoticon load results: each successful load removes any pending message 1000 and
 * sends a new one after 250 ms. Loads that land within 250 ms of each other therefore lead to one
 * onLoaded call, when EmMessageCallback handles the message. Failures, cancels and progress are
 * ignored, so the listener is never told about them.
 */
package com.tencent.mv.widget.emon;

import android.graphics.drawable.Drawable;
import android.os.Message;

import com.tencent.mv.media.image.ImageLoadListener;
import com.tencent.mv.media.image.TinImageLoader;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class EmImageCallback implements ImageLoadListener {
    final RemoteEmDrawableLoader  loader;

    EmImageCallback(RemoteEmDrawableLoader loader) {
        this.loader = loader;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onImageLoaded(String imageUri, Drawable loadedImage, TinImageLoader.Options options) {
        if(loadedImage !=null) {
            // Removing the pending message first restarts the 250 ms wait, which merges a burst of
            // loads into one notification.
            loader.handler.removeMessages(1000);
            Message msg = Message.obtain(loader.handler,1000,loadedImage);
            if ( msg!=null ) {
                loader.handler.sendMessageDelayed(msg,250);
            }
        }
    }

    @Override
    public void onImageFailed(String imageUri, TinImageLoader.Options options) {

    }
    @Override
    public void onImageCanceled(String imageUri, TinImageLoader.Options options) {

    }
    @Override
    public void onImageProgress(String imageUri, float progress, TinImageLoader.Options options) {

    }
}

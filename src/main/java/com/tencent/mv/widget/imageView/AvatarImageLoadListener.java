/*
 * Bridges image-loader callbacks to an avatar view. On a successful load it packs the view and the
 * drawable into an AvatarImageResult and posts WHAT_EVENT_LOADED to the supplied handler.
 * AvatarImageHandler then calls the view's onImageLoaded on its own thread. Cancel, failure and
 * progress callbacks do nothing.
 */
package com.tencent.mv.widget.imageView;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.tencent.mv.media.image.TinImageLoader.Options;
import com.tencent.mv.media.image.ImageLoadListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.ref.WeakReference;

public class AvatarImageLoadListener implements ImageLoadListener
{
    /**
     * Held weakly so a pending load does not keep a discarded view alive; if the view has been
     * collected, the result is dropped.
     */
    private final WeakReference<TinAvatarImageView> viewRef;
    private final Handler handler;

    public AvatarImageLoadListener(TinAvatarImageView view, Handler handler) {
        this.viewRef = new WeakReference<TinAvatarImageView>(view);
        this.handler = handler;
        // dalvik verify hack: reference NotDoVerifyClasses
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void onImageCanceled(String url, Options options) {
    }

    @Override
    public void onImageFailed(String url, Options options) {
    }

    @Override
    public void onImageLoaded(String url, Drawable drawable, Options options) {
        if (options != null && options.tag != null && options.tag instanceof Integer && drawable != null && viewRef != null) {
            TinAvatarImageView view = viewRef.get();
            if (view != null) {
                AvatarImageResult result = new AvatarImageResult();
                result.view = view;
                result.drawable = drawable;
                // The Integer tag from the load options travels as arg1 and reaches onImageLoaded
                // as its second argument, so tag 3 arrives as 3. A load without an Integer tag or
                // without a drawable posts nothing.
                handler.obtainMessage(AvatarImageHandler.WHAT_EVENT_LOADED, (Integer)options.tag, 0, result)
                        .sendToTarget();
            }
        }
    }

    @Override
    public void onImageProgress(String url, float progress, Options options) {
    }
}

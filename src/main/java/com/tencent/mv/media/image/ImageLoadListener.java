package com.tencent.mv.media.image;

import android.graphics.drawable.Drawable;

/**
 * Told how an image load ends (loaded, failed, canceled) and how far it has come.
 */
public interface ImageLoadListener {
    void onImageLoaded(String url, Drawable drawable, TinImageLoader.Options options);

    void onImageFailed(String url, TinImageLoader.Options options);

    void onImageCanceled(String url, TinImageLoader.Options options);

    void onImageProgress(String url, float progress, TinImageLoader.Options options);
}

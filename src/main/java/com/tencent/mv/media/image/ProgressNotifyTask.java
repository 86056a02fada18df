/*
 * Runnable that reports download progress for one request. It calls onImageProgress with the
 * request's URL, the progress value fixed at construction and the request's options, so each
 * posted task reports progress as it was when created.
 */
package com.tencent.mv.media.image;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProgressNotifyTask
    implements Runnable
{
    final ImageLoader cache;
    final ImageRequest request;
    final float progress;

    ProgressNotifyTask(ImageLoader imageLoader, ImageRequest imageRequest, float progressValue)
    {
        cache = imageLoader;
        request = imageRequest;
        progress = progressValue;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        request.callback.onImageProgress(request.url, progress, request.options);
    }
}

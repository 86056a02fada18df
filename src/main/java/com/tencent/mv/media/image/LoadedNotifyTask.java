/*
 * Runnable that hands a finished drawable to one request's callback. It calls onImageLoaded with
 * the request's URL, the drawable captured at construction and the request's options. Capturing
 * the drawable lets the result be delivered later by whichever thread runs the task.
 */
package com.tencent.mv.media.image;

import android.graphics.drawable.Drawable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LoadedNotifyTask
    implements Runnable
{
    final ImageLoader cache;
    final ImageRequest request;
    final Drawable drawable;

    LoadedNotifyTask(ImageLoader imageLoader, ImageRequest imageRequest, Drawable loadedDrawable)
    {
        cache = imageLoader;
        request = imageRequest;
        drawable = loadedDrawable;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        request.callback.onImageLoaded(request.url, drawable, request.options);
    }
}

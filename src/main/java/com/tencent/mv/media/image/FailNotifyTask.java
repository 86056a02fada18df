/*
 * Runnable that tells one request's callback its image failed, passing the request's URL and
 * options. This lets the notice be posted and run on whichever thread executes the task.
 */
package com.tencent.mv.media.image;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FailNotifyTask
    implements Runnable
{
    final ImageLoader cache;
    final ImageRequest request;

    FailNotifyTask(ImageLoader imageLoader, ImageRequest imageRequest)
    {
        cache = imageLoader;
        request = imageRequest;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        request.callback.onImageFailed(request.url, request.options);
    }
}

/*
 * Runnable that decodes one image request through the loader's decodeRequest.
 */
package com.tencent.mv.media.image;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RequestRunnable
    implements Runnable
{
    final ImageLoader cache;
    private ImageRequest request = null;

    public RequestRunnable(ImageLoader imageLoader, ImageRequest imageRequest)
    {
        cache = imageLoader;
        request = imageRequest;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        // Any Throwable, errors included, is caught and printed, so a failed decode never escapes
        // run.
        try
        {
            cache.decodeRequest(request);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        // Dropping the reference after the run lets the request be collected even while this
        // runnable is still held.
        request = null;
    }
}

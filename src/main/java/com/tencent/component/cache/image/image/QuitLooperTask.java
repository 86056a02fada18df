/*
 * Runnable posted by GifStreamDecoder.stop that quits the looper of the decoder's own thread,
 * ending that HandlerThread after earlier queued messages have run.
 */
package com.tencent.component.cache.image.image;

import android.os.Looper;

class QuitLooperTask
        implements Runnable
{
    final GifStreamDecoder decoder;

    QuitLooperTask(GifStreamDecoder decoder)
    {
        this.decoder = decoder;
    }

    @Override
    public void run()
    {
        Looper looper = this.decoder.handler.getLooper();
        if (looper != null)
            looper.quit();
    }
}

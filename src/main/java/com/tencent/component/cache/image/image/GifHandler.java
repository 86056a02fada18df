/*
 * Main-thread driver for a GifImage: message 0 opens a GifStreamDecoder, 2 pulls one frame,
 * dispatches it and reschedules itself after the frame's delay, and 1 closes the decoder and
 * cancels pending pulls.
 */
package com.tencent.component.cache.image.image;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.LogUtils;
import com.tencent.component.utils.gif.GifFrame;

class GifHandler extends Handler
{
    final GifImage owner;

    GifHandler(GifImage owner, Looper looper)
    {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                if (this.owner.decoder == null)
                    this.owner.decoder = new GifStreamDecoder(this.owner.cache, this.owner.scale);
                // owner.handler is this handler, so pulling begins right after the decoder is
                // created.
                this.owner.handler.sendEmptyMessage(2);
                break;
            case 1:
                if (this.owner.decoder != null)
                {
                    this.owner.decoder.close();
                    this.owner.decoder = null;
                }
                // Removing pending pulls keeps message 2 from reaching a null decoder and
                // throwing.
                removeMessages(2);
                break;
            case 2:
                if (this.owner.decoder == null)
                    throw new IllegalStateException("Decoder not started.");
                try
                {

                    GifFrame frame = this.owner.decoder.nextFrame();
                    if (frame != null)
                    {
                        this.owner.dispatchFrame(frame);
                        sendEmptyMessageDelayed(2, frame.delay);
                    }
                    else
                    {
                        // No frame is queued yet, so it polls again in 50 ms.
                        sendEmptyMessageDelayed(2, 50L);
                    }
                }
                catch (GifStreamDecoder.AbortException e)
                {
                    // Pulling ends here; a later message 1 followed by 0 replaces the aborted
                    // decoder.
                    removeMessages(2);
                    LogUtils.info("GifStreamImage", "decoder is aborted, stop play.", e);
                }
        }
    }
}

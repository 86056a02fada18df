/*
 * Forwards every message on the decoder thread to GifStreamDecoder.handleMessage; returning true
 * keeps Handler from running its own handleMessage.
 */
package com.tencent.component.cache.image.image;

import android.os.Handler;
import android.os.Message;

class DecoderCallback
        implements Handler.Callback
{
    final GifStreamDecoder decoder;

    DecoderCallback(GifStreamDecoder decoder)
    {
        this.decoder = decoder;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        this.decoder.handleMessage(msg);
        return true;
    }
}

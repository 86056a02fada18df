/*
 * Cache value for a GIF that is decoded as a stream while anyone watches it. Listeners drive the
 * work: the first one added posts message 0 to the main-thread GifHandler, which opens a
 * GifStreamDecoder and dispatches each frame to every listener. Removing the last one posts
 * message 1 to close the decoder. Width, height and byte size are fixed at construction from the
 * source's bounds and the scale.
 */
package com.tencent.component.cache.image.image;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.tencent.component.cache.image.ImageDecoder;
import com.tencent.component.cache.image.ImageSource;
import com.tencent.component.utils.gif.GifFrame;

import java.util.ArrayList;

public final class GifImage extends ImageValue
{
    final ImageSource cache;
    final float scale;
    /**
     * Created and cleared only by GifHandler on the main looper.
     */
    GifStreamDecoder decoder;
    private final int width;
    private final int height;
    private final int byteSize;
    private final ArrayList<FrameListener> listeners = new ArrayList();
    private boolean recycled;

    final Handler handler = new GifHandler(this, Looper.getMainLooper());

    public GifImage(ImageSource cache)
    {
        this(cache, 1.0F);
    }

    public GifImage(ImageSource cache, float scale)
    {
        // Without readable bounds both dimensions become -1, so width and height stay -1 and the
        // byte size is 0.
        BitmapFactory.Options options = ImageDecoder.readBounds(cache);
        int nWidth = options != null ? options.outWidth : -1;
        int nHeight = options != null ? options.outHeight : -1;
        this.cache = cache;
        this.scale = scale;
        this.width = scaleDimension(nWidth, scale);
        this.height = scaleDimension(nHeight, scale);
        this.byteSize = computeByteSize(nWidth, nHeight, scale);
    }

    @Override
    public int getSize()
    {
        return this.byteSize;
    }

    @Override
    public boolean isRecycled()
    {
        return this.recycled;
    }

    @Override
    public boolean isSingleFrame()
    {
        return false;
    }

    @Override
    public Drawable createDrawable(Resources res, int preferWidth, int preferHeight)
    {
        return new GifDrawable(res, this);
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    private void startDecoding()
    {
        this.handler.sendEmptyMessage(0);
    }

    private void stopDecoding()
    {
        this.handler.sendEmptyMessage(1);
    }

    /**
     * Synchronized so callers on any thread agree on whether decoding must start; duplicates are
     * ignored, so each listener is counted once.
     */
    public void addListener(FrameListener listener)
    {
        if (listener == null) {
            return;
        }
        synchronized (this.listeners)
        {
            if (this.listeners.contains(listener)) {
                return;
            }

            boolean wasEmpty = this.listeners.isEmpty();
            this.listeners.add(listener);
            if (wasEmpty)
                startDecoding();
        }
    }

    /**
     * Unknown listeners are ignored; decoding stops only when the final listener leaves.
     */
    public void removeListener(FrameListener listener)
    {
        if (listener == null) {
            return;
        }
        synchronized (this.listeners)
        {
            if (!this.listeners.contains(listener)) {
                return;
            }

            boolean wasEmpty = this.listeners.isEmpty();
            this.listeners.remove(listener);
            if ((!wasEmpty) && (this.listeners.isEmpty()))
                stopDecoding();
        }
    }

    void dispatchFrame(GifFrame frame)
    {
        FrameListener[] listeners = null;
        // Listeners are copied under the lock and called outside it, so a callback may add or
        // remove listeners without disturbing this loop.
        synchronized (this.listeners)
        {
            int listenerCount = this.listeners.size();
            if (listenerCount > 0) {
                FrameListener[] temps = new FrameListener[listenerCount];
                listeners = this.listeners.toArray(temps);
            }
        }
        if (listeners != null) {
            int i = 0; for (int count = listeners.length; i < count; i++) {
                FrameListener listener = listeners[i];
                if (listener != null)
                    listener.onFrame(frame);
            }
        }
    }

    private static int scaleDimension(int dimension, float scale) {
        // A scale below 1 is treated as 1 and the result rounds to nearest, e.g. 301 at scale 2
        // gives (int)(150.5 + 0.5) = 151; non-positive values pass through.
        return dimension > 0 ? (int)(dimension / (scale < 1.0F ? 1.0F : scale) + 0.5F) : dimension;
    }

    private static int computeByteSize(int width, int height, float scale) {
        float usedScale = scale < 1.0F ? 1.0F : scale;
        int scaledWidth = width > 0 ? (int)(width / usedScale + 0.5F) : 0;
        int scaledHeight = height > 0 ? (int)(height / usedScale + 0.5F) : 0;
        if ((scaledWidth > 0) && (scaledHeight > 0)) {
            // Four bytes per pixel, e.g. 301x200 at scale 2 gives 151x100x4 = 60400.
            return scaledWidth * scaledHeight * 4;
        }

        return 0;
    }
}

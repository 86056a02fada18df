/*
 * Decodes GIF frames one ahead on its own HandlerThread. Construction queues a decode, and each
 * decode puts one frame into a one-slot queue. nextFrame, called from GifHandler on the main
 * thread, takes that frame without blocking and queues the next decode, so at most one decoded
 * frame waits. A failed decode or put sets the aborted flag, which nextFrame then reports as
 * AbortException; close cancels pending decodes, releases the reader and quits the thread.
 */
package com.tencent.component.cache.image.image;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.component.cache.image.ImageSource;
import com.tencent.component.debug.CrashDispatcher;
import com.tencent.component.utils.LogUtils;
import com.tencent.component.utils.gif.GifDecoder;
import com.tencent.component.utils.gif.GifFrame;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

final class GifStreamDecoder
{
    /**
     * Numbers the decoder threads so each has its own name.
     */
    private static final AtomicInteger threadCount = new AtomicInteger(0);
    private final GifDecoder frameReader = new GifDecoder(true);
    /**
     * Capacity 1 holds the decode-ahead frame; put in offerFrame would block only if a decode ran
     * while a frame was still waiting.
     */
    private final BlockingQueue<GifFrame> frameQueue = new ArrayBlockingQueue(1);
    private final ImageSource cache;
    private final float scale;
    final Handler handler;
    private AtomicBoolean closed = new AtomicBoolean(false);

    private AtomicBoolean aborted = new AtomicBoolean(false);

    public GifStreamDecoder(ImageSource cache, float scale)
    {
        this.cache = cache;
        this.scale = scale;
        this.handler = createHandler(new DecoderCallback(this));
        scheduleDecode();
    }

    public void close()
    {
        // The closed flag makes close run once; later nextFrame calls throw IllegalStateException.
        if (!this.closed.getAndSet(true))
        {
            stop();
            this.frameQueue.clear();
        }
    }

    public GifFrame nextFrame()
            throws GifStreamDecoder.AbortException
    {
        checkNotClosed();
        checkNotAborted();
        GifFrame frame = this.frameQueue.poll();
        if (frame != null)
        {
            scheduleDecode();
        }
        return frame;
    }

    private boolean offerFrame(GifFrame frame)
    {
        try
        {
            this.frameQueue.put(frame);
            return true;
        }
        catch (InterruptedException e) {
        }
        // Interruption while waiting to put reports failure, which aborts the decoder.
        return false;
    }

    private void scheduleDecode()
    {
        this.handler.sendEmptyMessage(0);
    }

    private void stop()
    {
        // Pending decodes and releases are dropped, then one release is queued ahead of the quit
        // task, so the reader is released on the decode thread before its looper stops.
        this.handler.removeMessages(0);
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessage(1);
        this.handler.post(new QuitLooperTask(this));
    }

    void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                GifFrame frame = decodeFrame();

                // No frame could be decoded or queued: stop further playback.
                if ((frame == null) || (!offerFrame(frame))) {
                    this.aborted.set(true);
                }

                break;
            case 1:
                releaseReader();
        }

    }

    private GifFrame decodeFrame()
    {
        GifFrame frame = null;
        try
        {
            frame = this.frameReader.getNextFrame();
            // When the reader has no frame ready, it reads the source's data and, if read returns
            // 0, asks again; otherwise the frame stays null.
            if ((frame == null) && (this.frameReader.read(this.cache.getData()) == 0))
                frame = this.frameReader.getNextFrame();
        }
        catch (Throwable e)
        {
            // Errors are logged and reported, and the null result aborts the decoder.
            LogUtils.info("GifStreamDecoder", "fail to decode frame.", e);
            CrashDispatcher.getInstance().report(e);
        }
        return frame;
    }

    private void releaseReader() {
        this.frameReader.release();
    }

    private void checkNotClosed() {
        if (this.closed.get())
            throw new IllegalStateException("This decoder has been closed!");
    }

    private void checkNotAborted()
            throws GifStreamDecoder.AbortException {
        if (this.aborted.get())
            throw new GifStreamDecoder.AbortException("This decoder has aborted!");
    }

    private static Handler createHandler(Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(
                "GifDecode#" + threadCount.getAndIncrement(), 10);

        thread.start();
        return new Handler(thread.getLooper(), callback);
    }

    public static class AbortException extends Exception
    {
        public AbortException(String message)
        {
            super(message);
        }
    }
}

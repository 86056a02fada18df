/*
 * Plays a GifImage by registering a weak listener with it and showing each received frame as a new
 * BitmapDrawable child. It starts by itself the first time it becomes visible while idle. While
 * running, the listener is attached only when the drawable is visible, and a frame-0 count above
 * the loop limit stops playback.
 */
package com.tencent.component.cache.image.image;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.component.graphics.drawable.ListenableDrawable;
import com.tencent.component.utils.gif.GifFrame;

import java.util.concurrent.atomic.AtomicInteger;

final class GifDrawable extends ListenableDrawable
{
    private final GifImage owner;
    private final Resources resources;
    private final WeakFrameListener weakListener = new WeakFrameListener(this);

    /**
     * 0 idle, 1 running, 2 stopped; only the idle state lets setVisible start playback, so a
     * stopped drawable stays stopped until start is called.
     */
    private final AtomicInteger playState = new AtomicInteger(0);

    private int loopCount = 0;

    public GifDrawable(Resources res, GifImage owner)
    {
        setConstantState(new DrawableState(null, this, res));
        this.resources = res;
        this.owner = owner;
    }

    public void start()
    {
        // getAndSet makes repeated start calls do nothing after the first one while running.
        if (this.playState.getAndSet(1) != 1)
        {
            if (isVisible())
                startOwner();
            notifyAttached();
        }
    }

    public void stop()
    {
        if (this.playState.getAndSet(2) == 1)
        {
            stopOwner();
            notifyDetached();
            // Resetting lets the next start count loops from zero.
            this.loopCount = 0;
        }
    }

    public boolean isRunning()
    {
        return this.playState.get() == 1;
    }

    private boolean isIdle()
    {
        return this.playState.get() == 0;
    }

    @Override
    public int getIntrinsicWidth()
    {
        int width = this.owner.getWidth();
        return width <= 0 ? super.getIntrinsicWidth() : width;
    }

    @Override
    public int getIntrinsicHeight()
    {
        int height = this.owner.getHeight();
        return height <= 0 ? super.getIntrinsicHeight() : height;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart)
    {
        boolean changed = super.setVisible(visible, restart);
        if (isRunning())
        {
            if (changed)
                if (visible)
                    startOwner();
                else
                    stopOwner();
        }
        else if ((isIdle()) && (visible))
            start();

        return changed;
    }

    @Override
    public void finalize()
            throws Throwable
    {
        super.finalize();
        // Removes the weak listener, which would otherwise stay in the image's list and keep
        // decoding alive.
        if (isRunning())
            stopOwner();
    }

    private void startOwner()
    {
        this.owner.addListener(this.weakListener);
    }

    private void stopOwner()
    {
        this.owner.removeListener(this.weakListener);
    }

    void onFrame(GifFrame frame)
    {
        // A new loop begins with frame 0; stop once the loop limit is passed.
        if (frame.index == 0)
        {
            int max = getIndex();
            // With a limit of 2, loopCount reaches 1, 2 and 3 on successive frame-0 arrivals, so
            // the third one stops playback after two full loops; a negative limit never stops.
            if ((max >= 0) && (++this.loopCount > max))
            {
                stop();
                return;
            }
        }
        Drawable newChild = new BitmapDrawable(this.resources, frame.bitmap);
        setDrawable(newChild);
    }
}

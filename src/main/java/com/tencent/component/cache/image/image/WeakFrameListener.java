/*
 * FrameListener that forwards frames to a GifDrawable held only weakly, so GifImage's listener
 * list does not keep the drawable alive and its finalize can unregister it.
 */
package com.tencent.component.cache.image.image;

import com.tencent.component.utils.gif.GifFrame;

import java.lang.ref.WeakReference;

final class WeakFrameListener
        implements FrameListener
{
    private final WeakReference<GifDrawable> ref;

    public WeakFrameListener(GifDrawable r)
    {
        this.ref = (r != null ? new WeakReference(r) : null);
    }

    @Override
    public void onFrame(GifFrame frame)
    {
        GifDrawable owner = getOwner();
        // Frames arriving after the drawable is collected are dropped.
        if ((owner != null) && (frame != null))
            owner.onFrame(frame);
    }

    private GifDrawable getOwner()
    {
        return this.ref != null ? this.ref.get() : null;
    }
}

/*
 * Multi-frame cache value built by appending frames. Its size is the summed bytes of its live
 * bitmaps, and it becomes an AnimatedFrameDrawable that reads the frame list directly.
 */
package com.tencent.component.cache.image.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class FrameList extends ImageValue
{
    /**
     * getFrames returns this list itself, so frames added later also appear to callers holding it.
     */
    private ArrayList<Frame> frames = new ArrayList();
    private int frameCount = 0;
    private boolean recycled = false;

    @Override
    public int getSize()
    {
        int size = 0;
        for (Frame frame : frames)
        {
            size += sizeOfFrame(frame);
        }
        return size;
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
        AnimatedFrameDrawable drawable = new AnimatedFrameDrawable(res, this);
        // A list without usable frames yields null rather than an empty animation.
        return drawable.getNumberOfFrames() > 0 ? drawable : null;
    }

    public void addFrame(Frame frame)
    {
        // Null frames are dropped, so the list holds only non-null entries.
        if (frame != null)
        {
            this.frames.add(frame);
            this.frameCount += 1;
        }
    }

    public List<Frame> getFrames()
    {
        return this.frames;
    }

    private int sizeOfFrame(Frame frame)
    {
        Bitmap bitmap = frame == null ? null : frame.bitmap;
        // Recycled bitmaps add nothing to the total.
        if ((bitmap == null) || (bitmap.isRecycled()))
            return 0;

        int bytesPerRow = bitmap.getRowBytes();
        return bytesPerRow * bitmap.getHeight();
    }
}

/*
 * Turns a FrameList into a looping AnimationDrawable: each non-null Frame becomes a BitmapDrawable
 * added with its duration. The intrinsic size comes from the first frame whose drawable reports a
 * positive width and height, and stays -1 when none does.
 */
package com.tencent.component.cache.image.image;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.List;

final class AnimatedFrameDrawable extends AnimationDrawable
{
    private final Resources resources;
    private final FrameList frames;
    private int width = -1;

    private int height = -1;

    public AnimatedFrameDrawable(Resources res, FrameList frames)
    {
        this.resources = res;
        this.frames = frames;
        buildFrames();
    }

    private void buildFrames()
    {
        setOneShot(false);
        List<Frame> frames = this.frames.getFrames();
        if ((frames == null) || (frames.size() <= 0))
            return;
        for (Frame frame : frames)
        {
            if (frame == null) {
                continue;
            }
            Drawable d = new BitmapDrawable(this.resources, frame.bitmap);
            addFrame(d, frame.duration);
            // Once a positive size is recorded, later frames leave it unchanged; until then each
            // frame overwrites it.
            if ((this.width > 0) && (this.height > 0))
                continue;
            this.width = d.getIntrinsicWidth();
            this.height = d.getIntrinsicHeight();
        }
    }

    @Override
    public int getIntrinsicWidth()
    {
        return this.width;
    }

    @Override
    public int getIntrinsicHeight()
    {
        return this.height;
    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);
        // Starting from draw makes playback begin the first time the drawable is shown;
        // AnimationDrawable ignores start while it is already running.
        start();
    }
}

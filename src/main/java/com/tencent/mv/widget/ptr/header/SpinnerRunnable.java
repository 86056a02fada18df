package com.tencent.mv.widget.ptr.header;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SpinnerRunnable implements Runnable
{
    final MaterialProgressDrawable drawable;

    SpinnerRunnable(MaterialProgressDrawable drawable)
    {
        this.drawable = drawable;
        // dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        // Once the drawable stops running the runnable is not reposted, which ends the loop.
        if (drawable.isRunning())
        {
            int[] colors = drawable.getColors();
            // getColors must return at least one color, or colors[0] throws after the index wraps.
            int THRESHOLD = colors.length;

            // Advance the rotation to get the ring to "spin".
            drawable.rotation += 5;

            // If we've rotated another 360 degrees, we've completed one spin
            // of the arc.
            if (drawable.rotation >= 360)
            {
                // At 5 degrees per 16 ms frame a full turn takes 72 frames, about 1.15 s, then the
                // next color is used.
                drawable.rotation = 0;
                drawable.colorIndex++;

                if (drawable.colorIndex >= THRESHOLD)
                {
                    drawable.colorIndex = 0;
                }

                drawable.paint.setColor(colors[drawable.colorIndex]);
            }

            drawable.sweepAngle = drawable.rotation;
            drawable.invalidateSelf();
            /** The interval, in milliseconds, between frames of the animation. */
            final int FRAME_DURATION = 1000 / 60; // 60fps
            // 1000 / 60 is 16 in integer math.
            drawable.postDelayed(this, FRAME_DURATION);
        }
    }
}

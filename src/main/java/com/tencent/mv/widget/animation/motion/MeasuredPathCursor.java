package com.tencent.mv.widget.animation.motion;

import android.graphics.Path;

/**
 * A path whose last part (of the given length) follows a split point: elements stop at the split, then go on.
 */
public class MeasuredPathCursor extends PathCursor
{
    private float endSegmentLength;

    public MeasuredPathCursor(Path path)
    {
        super(path);
    }

    public void setEndSegmentLength(float length)
    {
        this.endSegmentLength = length;
    }

    public float getSplitDistance()
    {
        return getLength() - this.endSegmentLength;
    }
}

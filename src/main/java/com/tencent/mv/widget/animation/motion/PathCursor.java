/*
 * Wraps a PathMeasure of the path as it stands at construction and answers its length and the
 * point at a given distance along it.
 */
package com.tencent.mv.widget.animation.motion;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * Reads points along a path by distance from its start.
 */
public class PathCursor
{
    protected final PathMeasure measure;

    public PathCursor(Path path)
    {
        // false measures the path as drawn, without closing open contours.
        this.measure = new PathMeasure(path, false);
    }

    public float getLength()
    {
        return this.measure.getLength();
    }

    public void getPosition(float distance, float[] point)
    {
        // Writes x into point[0] and y into point[1]. Distances below 0 or past the length are
        // pinned to the ends, and the tangent is not requested.
        this.measure.getPosTan(distance, point, null);
    }
}

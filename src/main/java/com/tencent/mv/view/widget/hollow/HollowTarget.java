package com.tencent.mv.view.widget.hollow;

import android.graphics.Rect;

/**
 * A view that covers its area with a mask colour except for one rectangular hole.
 */
public interface HollowTarget {
    void setHollow(Rect hollow, int maskColor);
}

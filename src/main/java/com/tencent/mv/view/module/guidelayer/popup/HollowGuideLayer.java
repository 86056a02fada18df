/*
 * A guide layer that can cut a highlight hole in its mask around a given screen rectangle or view.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import android.graphics.Rect;
import android.view.View;

public interface HollowGuideLayer extends GuideLayer {
    void setHighlightRect(Rect highlightRect);

    void setHighlightView(View view);
}

/*
 * Cell contract: it returns the checkable rounded-rectangle view and sets the label text and its
 * rotation.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import com.tencent.mv.view.widget.roundrectpathview.RoundRectCheckable;

public interface RhombicCellView
{
    RoundRectCheckable getPathView();

    void setText(CharSequence text);

    void setTextRotation(float rotation);
}

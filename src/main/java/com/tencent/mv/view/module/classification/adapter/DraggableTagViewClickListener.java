/*
 * Routes a click on a tag view to the adapter's tag click listener, using the Integer stored as
 * the view's tag as the position passed to owner.getTag.
 */
package com.tencent.mv.view.module.classification.adapter;

import GARNERIX.Tag;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DraggableTagViewClickListener implements View.OnClickListener
{
    final DraggableTagAdapter owner;

    DraggableTagViewClickListener(DraggableTagAdapter draggabletagadapter)
    {
        super();
        owner = draggabletagadapter;
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        Object viewTag = view.getTag();
        // Views whose tag is missing or not an Integer are ignored, so nothing is reported for
        // them.
        if (viewTag != null && (viewTag instanceof Integer))
        {
            int i = ((Integer)viewTag).intValue();
            Tag tag = owner.getTag(i);
            // No callback fires when the adapter yields no Tag for that position or when no
            // listener is set.
            if (tag != null && owner.tagClickListener != null)
            {
                owner.tagClickListener.onItemClick(view, tag);
            }
        }
    }
}

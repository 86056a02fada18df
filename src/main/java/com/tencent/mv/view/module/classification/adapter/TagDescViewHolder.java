/*
 * Row holder for a description line: it caches the TinTextView found under ViewIds.tag_desc so
 * binding code can write to it without searching the item view again.
 */
package com.tencent.mv.view.module.classification.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.TinTextView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class TagDescViewHolder extends RecyclerView.ViewHolder
{
    final DraggableTagAdapter owner;
    public TinTextView desc;

    public TagDescViewHolder(DraggableTagAdapter draggabletagadapter, View view)
    {
        super(view);
        owner = draggabletagadapter;
        desc = (TinTextView)view.findViewById(ViewIds.tag_desc);
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}

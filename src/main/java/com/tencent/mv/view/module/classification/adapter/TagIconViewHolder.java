/*
 * Draggable row holder for a tag that shows an image and a name, caching both views looked up in
 * the item view.
 */
package com.tencent.mv.view.module.classification.adapter;

import android.view.View;

import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.classification.ui.advrecyclerview.holder.DraggableItemViewHolder;
import com.tencent.mv.view.module.homepage.vm.impl.util.DimenUtil;
import com.tencent.mv.widget.TinTextView;
import com.tencent.mv.widget.imageView.TinAvatarImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TagIconViewHolder extends DraggableItemViewHolder
{
    final DraggableTagAdapter owner;
    public TinAvatarImageView icon;
    public TinTextView name;

    public TagIconViewHolder(DraggableTagAdapter draggabletagadapter, View view)
    {
        super(view);
        owner = draggabletagadapter;
        icon = (TinAvatarImageView)view.findViewById(ViewIds.tag_icon);
        // The avatar is sized once, with DimenUtil.dipToPx converting 98.5 for the view's context,
        // so the pixel size follows screen density.
        icon.initialize(DimenUtil.dipToPx(view.getContext(), 98.5F));
        name = (TinTextView)view.findViewById(ViewIds.tag_name);
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}

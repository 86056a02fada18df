/*
 * Holder for one tag item of ClassifySelectorAdapter. It looks up the icon and name views once and
 * initializes the icon with the adapter's avatar size, so binding only has to load the icon and
 * set the name.
 */
package com.tencent.mv.view.module.classification.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.TinTextView;
import com.tencent.mv.widget.imageView.TinAvatarImageView;

class TagViewHolder extends RecyclerView.ViewHolder {
    final ClassifySelectorAdapter adapter;
    public TinAvatarImageView iconView;
    public TinTextView nameView;

    public TagViewHolder(ClassifySelectorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        iconView = (TinAvatarImageView) itemView.findViewById(ViewIds.tag_icon);
        // avatarSize is set in the adapter's constructor, before any holder can be created.
        iconView.initialize(adapter.avatarSize);
        nameView = (TinTextView) itemView.findViewById(ViewIds.tag_name);
    }
}

/*
 * Holds the four views of one contributor row, looked up by id once at construction so that
 * binding can set them directly. The avatar view is initialised with the adapter's avatarSize, so
 * the adapter must have computed that value before it creates holders.
 */
package com.tencent.mv.view.module.homepage.vm.impl.starrank;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.TinTextView;
import com.tencent.mv.widget.imageView.TinAvatarImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class StarRankViewHolder extends RecyclerView.ViewHolder {
    final StarRankAdapter adapter;
    public TinTextView listNumView;
    public TinAvatarImageView avatarView;
    public TinTextView nicknameView;
    public TinTextView starNumView;


    public StarRankViewHolder(StarRankAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        listNumView = (TinTextView) itemView.findViewById(ViewIds.list_num);
        avatarView = (TinAvatarImageView) itemView.findViewById(ViewIds.avatar);
        avatarView.initialize(adapter.avatarSize);
        nicknameView = (TinTextView) itemView.findViewById(ViewIds.nickname);
        starNumView = (TinTextView) itemView.findViewById(ViewIds.star_num);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}

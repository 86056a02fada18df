/*
 * RecyclerView holder for one followed-artist row that only carries public view references (root,
 * avatar, name, sub text, follow button and follow text) and the bound position.
 */
package com.tencent.mv.module.profile.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.widget.follow.FollowBtnView;
import com.tencent.mv.widget.imageView.TinAvatarImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 关注列表 Holder
 */
public class FollowViewHolder extends RecyclerView.ViewHolder {

    /**
     * 整体
     */
    public View root;

    /**
     * 头像
     */
    public TinAvatarImageView avatar;

    /**
     * 名称
     */
    public TextView nameText;

    /**
     * 额外内容
     */
    public TextView subText;

    /**
     * 关注
     */
    public FollowBtnView followButton;

    /**
     * 关注提示
     */
    public TextView followText;

    /**
     * 绑定位置
     */
    public int position;

    public FollowViewHolder(View view) {
        // Only the base class keeps the view, as itemView; the named fields are not looked up here
        // and stay null until assigned.
        super(view);
        // 防止 Dalvik 预校验
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}

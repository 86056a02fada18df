/*
 * Plain holder of three public view references, root, avatar and label, for one avatar-and-label
 * item; it has no logic, and the fields stay null until a user assigns them.
 */
package com.tencent.mv.module.profile.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.mv.widget.imageView.TinAvatarImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Tag 标签
 */
public class AvatarItemHolder {

    public AvatarItemHolder() {
        // 防止 Dalvik 预校验
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * 整体
     */
    public View root;

    /**
     * 标签头像
     */
    public TinAvatarImageView avatar;

    /**
     * 标签文本
     */
    public TextView label;
}

/*
 * View holder adding chained binders that load a cover photo and an avatar URL into the custom
 * image views found by id through the inherited view cache.
 */
package com.tencent.mv.view.base.adapter.recycler;

import GARNERIX.Photo;

import android.view.View;

import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.mv.widget.imageView.TinAvatarImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MvViewHolder extends ItemViewHolder {

    public MvViewHolder(View itemView) {
        super(itemView);
        // 引用外部类以阻止 dalvik 预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    /**
     * The view at id must be an MVCoverImageView, otherwise the cast in findView throws.
     */
    public MvViewHolder bindCover(int id, Photo photo, boolean noMerge) {
        MVCoverImageView view = findView(id);
        view.loadPhoto(photo, noMerge);
        return this;
    }

    public MvViewHolder bindAvatar(int id, String url) {
        TinAvatarImageView imageView = findView(id);
        imageView.loadAvatar(url);
        return this;
    }
}

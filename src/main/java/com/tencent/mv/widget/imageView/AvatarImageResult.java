/*
 * Mutable pair of the target avatar view and its loaded drawable, carried as a message obj to
 * AvatarImageHandler, which nulls both fields after delivery.
 */
package com.tencent.mv.widget.imageView;

import android.graphics.drawable.Drawable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class AvatarImageResult
{
    TinAvatarImageView view;
    Drawable drawable;

    public AvatarImageResult() {
        // dalvik verify hack: reference NotDoVerifyClasses
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }
}

/*
 * Mutable holder pairing a FlowImageView with its loaded drawable for a handler message. drawable
 * stays null for failure messages, and FlowImageHandler nulls the fields once they are delivered.
 */
package com.tencent.mv.widget.imageView;

import android.graphics.drawable.Drawable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class FlowImageResult
{
    FlowImageView view;
    Drawable drawable;

    public FlowImageResult() {
        // dalvik verify hack: reference NotDoVerifyClasses
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }
}

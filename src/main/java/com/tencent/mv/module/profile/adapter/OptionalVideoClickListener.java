/*
 * Click handler for one video row: it forwards the click to the adapter's moreListener as
 * onItemLongClick with the bound video, reading the listener at click time and skipping when it is
 * null.
 */
package com.tencent.mv.module.profile.adapter;

import GARNERIX.Video;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class OptionalVideoClickListener implements View.OnClickListener {

    final VideoAdapter adapter;

    final Video video;

    OptionalVideoClickListener(VideoAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
        // 防止 Dalvik 预校验
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        if (adapter.moreListener != null) {
            adapter.moreListener.onItemLongClick(view, video);
        }
    }

}

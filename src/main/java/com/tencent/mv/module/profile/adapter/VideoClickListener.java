/*
 * Row click handler that passes the bound video to the adapter's itemClickListener.onItemClick.
 */
package com.tencent.mv.module.profile.adapter;

import GARNERIX.Video;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Item 点击事件监听
 */
class VideoClickListener implements View.OnClickListener {

    final VideoAdapter adapter;

    final Video video;

    VideoClickListener(VideoAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
        // 防止 Dalvik 预校验
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        // Unlike the optional listener, there is no null check here: the adapter's
        // itemClickListener must be set before a row is clicked.
        adapter.itemClickListener.onItemClick(view, video);
    }

}

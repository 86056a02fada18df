/*
 * Forwards a click on a video row to the adapter's item click listener, together with the feed
 * captured when the row was bound.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import GARNERIX.Feed;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VideoClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final Feed feed;

    VideoClickListener(RecommendAdapter adapter, Feed feed) {
        this.adapter = adapter;
        this.feed = feed;
        // 引用校验hack类
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so a later setItemClickListener call takes effect.
        this.adapter.itemClickListener.onFeedClick(view, this.feed);
    }
}

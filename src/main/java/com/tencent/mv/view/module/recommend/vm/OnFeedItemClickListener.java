/*
 * Receives the clicked view together with the Feed it displays.
 */
package com.tencent.mv.view.module.recommend.vm;

import GARNERIX.Feed;

import android.view.View;

public interface OnFeedItemClickListener {

    void onFeedClick(View v, Feed feed);
}

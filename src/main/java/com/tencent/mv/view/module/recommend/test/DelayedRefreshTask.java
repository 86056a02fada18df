/*
 * Runnable that RefreshLoadListener.onRefresh posts to run after 500 ms; it starts the top-video
 * load on the fragment and ends the list's refresh state.
 */
package com.tencent.mv.view.module.recommend.test;

import com.tencent.mv.view.module.recommend.vm.RecommendListView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DelayedRefreshTask implements Runnable {
    final RefreshLoadListener listener;

    DelayedRefreshTask(RefreshLoadListener refreshLoadListener) {
        listener = refreshLoadListener;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // setRefreshFinish runs right after the asynchronous load starts, not when
        // AddTopVideosCallback delivers the data.
        listener.fragment.loadTopVideos();
        ((RecommendListView)listener.fragment.view).setRefreshFinish(true);
    }
}

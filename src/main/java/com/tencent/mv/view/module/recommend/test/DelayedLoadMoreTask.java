/*
 * Runnable that RefreshLoadListener.canLoadMore posts to run after 500 ms; it starts another
 * append load on the fragment and then reports a load result to the list view.
 */
package com.tencent.mv.view.module.recommend.test;

import com.tencent.mv.view.module.recommend.vm.RecommendListView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DelayedLoadMoreTask implements Runnable {
    final RefreshLoadListener listener;

    DelayedLoadMoreTask(RefreshLoadListener refreshLoadListener) {
        listener = refreshLoadListener;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // loadMoreVideos only starts an asynchronous read, so showLoadResult runs before the
        // appended data arrives.
        listener.fragment.loadMoreVideos();
        ((RecommendListView)listener.fragment.view).showLoadResult(true, false, null);
    }
}

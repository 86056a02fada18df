/*
 * Runnable that appends another page of videos to the library detail list. It updates hasMore from
 * the response when commonInfo is present, closes load-more without an error, and adds any
 * returned videos; a null response only closes load-more and logs.
 */
package com.tencent.mv.module.classification.presenter;

import GARNERIX.GetLibraryDetailRsp;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VideoListLoadFailTask implements Runnable {
    final GetLibraryDetailRsp response;
    final LibraryDetailFragment presenter;

    VideoListLoadFailTask(LibraryDetailFragment presenter, GetLibraryDetailRsp response) {
        this.presenter = presenter;
        this.response = response;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (response == null) {
            presenter.viewModel.showLoadResult(presenter.hasMore, false, null);
            QZoneLog.error(LibraryDetailFragment.TAG, "rsp null.");
        } else {
            if (response.commonInfo != null) {
                // Any hasMore above zero counts as more pages; without commonInfo the previous
                // flag is kept.
                presenter.hasMore = response.commonInfo.hasMore > 0;
            }
            // Load-more is closed before the videos are added, using the newly stored hasMore.
            presenter.viewModel.showLoadResult(presenter.hasMore, false, null);
            if (response.videoList != null) {
                presenter.viewModel.addData(response.videoList);
            }
        }
    }
}

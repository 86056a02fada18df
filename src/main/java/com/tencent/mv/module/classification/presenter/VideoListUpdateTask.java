/*
 * Runnable that replaces the library detail list with a fresh response. It stores hasMore, closes
 * the refresh indicator only when hasRefreshFlag is set, replaces the data, and for requestType 2
 * shows or hides the no-content blank view.
 */
package com.tencent.mv.module.classification.presenter;

import GARNERIX.GetLibraryDetailRsp;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.classification.ClassificationStringIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VideoListUpdateTask implements Runnable {
    final LibraryDetailFragment presenter;
    final GetLibraryDetailRsp response;
    final boolean hasRefreshFlag;
    final int requestType;

    VideoListUpdateTask(LibraryDetailFragment presenter, GetLibraryDetailRsp response, boolean hasRefreshFlag,
                        int requestType) {
        this.presenter = presenter;
        this.response = response;
        this.hasRefreshFlag = hasRefreshFlag;
        this.requestType = requestType;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // A null response leaves the data and hasMore unchanged; only the refresh indicator is
        // closed, and only when requested.
        if (response == null) {
            QZoneLog.error(LibraryDetailFragment.TAG, "rsp null.");
            if (hasRefreshFlag) {
                presenter.viewModel.setRefreshFinish(presenter.hasMore);
            }
        } else {
            if (response.commonInfo != null) {
                // Any hasMore above zero means more pages: 3 gives true and 0 gives false.
                presenter.hasMore = response.commonInfo.hasMore > 0;
            }
            if (hasRefreshFlag) {
                presenter.viewModel.setRefreshFinish(presenter.hasMore);
            }
            if (response.videoList != null) {
                // setData replaces the list, unlike addData in VideoListLoadFailTask; a null
                // videoList keeps the old items.
                presenter.viewModel.setData(response.videoList);
            }
            if (requestType == 2) {
                if (presenter.viewModel.isEmpty()) {
                    // The main text and the subtitle are passed with an empty string between them;
                    // other request types leave the blank view untouched.
                    presenter.viewModel.showBlank(
                        1,
                        AppContext.getResources().getString(ClassificationStringIds.mv_library_mv_list_no_content_text),
                        "",
                        AppContext.getResources().getString(ClassificationStringIds.mv_library_mv_list_no_content_subtext),
                        0);
                } else {
                    presenter.viewModel.hideBlank();
                }
            }
        }
    }
}

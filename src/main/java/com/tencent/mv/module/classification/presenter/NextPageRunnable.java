/*
 * Applies a next-page library response: it ends the refresh, updates the shared hasMore from the
 * response, appends its categories to the list, and ends load-more with the new hasMore.
 */
package com.tencent.mv.module.classification.presenter;

import GARNERIX.GetLibraryRsp;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class NextPageRunnable implements Runnable {
    final LibraryFragment owner;
    final GetLibraryRsp rsp;

    NextPageRunnable(LibraryFragment libraryFragment, GetLibraryRsp getLibraryRsp) {
        this.owner = libraryFragment;
        this.rsp = getLibraryRsp;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        boolean z = true;
        this.owner.libraryView.finishRefresh(true);
        // With no response, load-more ends with the previous hasMore and nothing is appended.
        if (this.rsp == null) {
            this.owner.libraryView.finishLoadMore(this.owner.hasMore, false, "");
            QZoneLog.error(LibraryFragment.logTag, "rsp null.");
            return;
        }
        if (this.rsp.commonInfo != null) {
            LibraryFragment libraryFragment = this.owner;
            // A hasMore count of zero or below ends paging, and a positive count keeps it on.
            if (this.rsp.commonInfo.hasMore <= 0) {
                z = false;
            }
            libraryFragment.hasMore = z;
        }
        if (this.rsp.categoryList != null) {
            this.owner.libraryView.addCategories(this.rsp.categoryList);
        }
        this.owner.libraryView.finishLoadMore(this.owner.hasMore, false, "");
    }
}

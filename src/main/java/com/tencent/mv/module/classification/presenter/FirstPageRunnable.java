/*
 * Applies a first-page library response to LibraryFragment's list view; handleFirstPage builds it
 * with the parsed response and the event type, 1 or 2. It ends the refresh, updates hasMore, sets
 * or clears the operation header scrolling, replaces the category list, and finally ends load-more
 * with the current hasMore.
 */
package com.tencent.mv.module.classification.presenter;

import GARNERIX.GetLibraryRsp;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.classification.ClassificationStringIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FirstPageRunnable implements Runnable {
    final LibraryFragment owner;
    final GetLibraryRsp rsp;
    /**
     * Event type from LibraryFragment.dispatchEvent; only type 2 triggers the empty-or-content
     * check below.
     */
    final int what;

    FirstPageRunnable(LibraryFragment libraryFragment, GetLibraryRsp getLibraryRsp, int i) {
        this.owner = libraryFragment;
        this.rsp = getLibraryRsp;
        this.what = i;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        this.owner.libraryView.finishRefresh(true);
        if (this.rsp == null) {
            QZoneLog.error(LibraryFragment.logTag, "rsp null.");
            // A null response leaves hasMore and the list as they were.
            this.owner.libraryView.finishLoadMore(this.owner.hasMore, false, "");
            return;
        }
        if (this.rsp.commonInfo != null) {
            boolean z;
            LibraryFragment libraryFragment = this.owner;
            // Any positive count means more pages; for example, hasMore 0 or -1 sets it to false.
            if (this.rsp.commonInfo.hasMore > 0) {
                z = true;
            } else {
                z = false;
            }
            libraryFragment.hasMore = z;
        }
        // Only the first top operation is used; with none, the scroll listener is detached.
        if (this.rsp.topOperations == null || this.rsp.topOperations.isEmpty()) {
            this.owner.libraryView.detachScrollListener();
        } else {
            this.owner.libraryView.setOperateCategory(this.rsp.topOperations.get(0));
            this.owner.libraryView.attachScrollListener();
        }
        if (this.rsp.categoryList != null) {
            this.owner.libraryView.setCategories(this.rsp.categoryList);
        }
        if (this.what == 2) {
            if (this.owner.libraryView.isEmpty()) {
                this.owner.libraryView.showError(1, AppContext.getResources().getString(ClassificationStringIds.backend_error_text), "");
            } else {
                this.owner.libraryView.hideBlankView();
            }
        }
        this.owner.libraryView.finishLoadMore(this.owner.hasMore, false, "");
    }
}

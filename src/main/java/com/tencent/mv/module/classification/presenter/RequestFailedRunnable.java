/*
 * Handles a failure event carrying ErrorInfo: it stops the refresh, shows error type 3 when the
 * list is still empty, and ends load-more with the error flag set and the ErrorInfo message.
 */
package com.tencent.mv.module.classification.presenter;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.classification.ClassificationStringIds;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RequestFailedRunnable implements Runnable {
    final LibraryFragment owner;
    final ErrorInfo params;

    RequestFailedRunnable(LibraryFragment libraryFragment, ErrorInfo errorInfo) {
        this.owner = libraryFragment;
        this.params = errorInfo;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        this.owner.libraryView.finishRefresh(true);
        if (this.owner.libraryView.isEmpty()) {
            this.owner.libraryView.showError(3, AppContext.getResources().getString(ClassificationStringIds.backend_error_text), "");
        }
        // hasMore is passed unchanged, so paging state survives the failure.
        this.owner.libraryView.finishLoadMore(this.owner.hasMore, true, this.params.getMessage());
    }
}

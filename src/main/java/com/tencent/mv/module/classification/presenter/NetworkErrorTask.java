/*
 * Runnable for a failed library detail request that follows the same steps as
 * NetworkErrorNoticeTask, except that the load-more footer shows the message from the given
 * ErrorInfo.
 */
package com.tencent.mv.module.classification.presenter;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.classification.ClassificationStringIds;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class NetworkErrorTask implements Runnable {
    final LibraryDetailFragment presenter;
    final ErrorInfo errorInfo;

    NetworkErrorTask(LibraryDetailFragment presenter, ErrorInfo errorInfo) {
        this.presenter = presenter;
        this.errorInfo = errorInfo;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        presenter.viewModel.setRefreshFinish(presenter.hasMore);
        // errorInfo is dereferenced directly, so it must not be null.
        presenter.viewModel.showLoadResult(presenter.hasMore, true, errorInfo.getMessage());
        if (presenter.viewModel.isEmpty()) {
            // The blank view uses the generic backend error text, not the ErrorInfo message, and
            // appears only when the list is empty.
            presenter.viewModel.showBlank(3, AppContext.getResources().getString(ClassificationStringIds.backend_error_text),
                "",
                                                              "", 0);
        }
    }
}

/*
 * Runnable for a failed library detail request that has no error details: it ends refresh and
 * load-more using the presenter's hasMore flag and the shared backend error text.
 */
package com.tencent.mv.module.classification.presenter;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.classification.ClassificationStringIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class NetworkErrorNoticeTask implements Runnable {
    final LibraryDetailFragment presenter;

    NetworkErrorNoticeTask(LibraryDetailFragment presenter) {
        this.presenter = presenter;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        presenter.viewModel.setRefreshFinish(presenter.hasMore);
        presenter.viewModel.showLoadResult(presenter.hasMore, true, AppContext.getResources().getString(ClassificationStringIds.backend_error_text));
        // The blank view is shown only over an empty list; when items are present it is left as it
        // is.
        if (presenter.viewModel.isEmpty()) {
            presenter.viewModel.showBlank(3, AppContext.getResources().getString(ClassificationStringIds.backend_error_text),
                "",
                                                              "", 0);
        }
    }
}

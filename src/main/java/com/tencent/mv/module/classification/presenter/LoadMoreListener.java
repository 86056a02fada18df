/*
 * Connects the library detail list's pull-to-refresh and load-more callbacks to the presenter.
 */
package com.tencent.mv.module.classification.presenter;

import com.tencent.mv.view.module.chart.vm.LoadListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LoadMoreListener implements LoadListener {
    final LibraryDetailFragment presenter;

    LoadMoreListener(LibraryDetailFragment presenter) {
        this.presenter = presenter;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public boolean canLoadMore() {
        // canLoadMore also starts the request: when hasMore is true it calls requestNextPage and
        // returns true; otherwise it returns false and requests nothing.
        boolean loading;
        if (presenter.hasMore) {
            presenter.requestNextPage();
            loading = true;
        } else {
            loading = false;
        }
        return loading;
    }
}

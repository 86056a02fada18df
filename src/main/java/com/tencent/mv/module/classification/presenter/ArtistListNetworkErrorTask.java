/*
 * Runnable for a failed artist-list request that has no error details: it ends refresh and
 * load-more with the shared backend error text, and shows blank view type 3 only when the adapter
 * is empty.
 */
package com.tencent.mv.module.classification.presenter;

import android.view.View;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.classification.ClassificationStringIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ArtistListNetworkErrorTask implements Runnable {
    final ArtistClassifyFragment fragment;

    ArtistListNetworkErrorTask(ArtistClassifyFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        fragment.resultContainer.setRefreshFinish(fragment.isFirstPage);
        fragment.resultContainer.finishLoadMore(fragment.isFirstPage, true, AppContext.getResources().getString(ClassificationStringIds.backend_error_text));
        if (fragment.adapter.isEmpty()) {
            // An empty subtitle is passed, so only the main error text appears.
            fragment.blankView.show(3, AppContext.getResources()
                .getString(ClassificationStringIds.backend_error_text), "");
        } else {
            fragment.blankView.setVisibility(View.GONE);
        }
    }
}

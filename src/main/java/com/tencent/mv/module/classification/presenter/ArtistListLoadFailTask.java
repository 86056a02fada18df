/*
 * Runnable that appends another page of artists to the fragment's adapter. A null response closes
 * load-more in its error state with the generic error text and logs the failure. Otherwise it
 * stores the response's hasMore flag in isFirstPage, adds the items and closes load-more without
 * an error. In both branches an empty adapter shows the no-content blank view and a non-empty one
 * hides it.
 */
package com.tencent.mv.module.classification.presenter;

import GARNERIX.GetArtistListRsp;

import android.view.View;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.classification.ClassificationStringIds;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ArtistListLoadFailTask implements Runnable {
    final ArtistClassifyFragment fragment;
    final GetArtistListRsp response;

    ArtistListLoadFailTask(ArtistClassifyFragment fragment, GetArtistListRsp response) {
        this.fragment = fragment;
        this.response = response;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (response == null) {
            // getErrorText receives null because a null response carries no ErrorInfo.
            fragment.resultContainer.finishLoadMore(fragment.isFirstPage, true, BlankView.getErrorText(null));
            if (fragment.adapter.isEmpty()) {
                fragment.blankView.show(1, AppContext.getResources()
                    .getString(ClassificationStringIds.artist_list_no_content_text),
                    AppContext.getResources().getString(ClassificationStringIds.artist_list_no_content_subtext));
            } else {
                fragment.blankView.setVisibility(View.GONE);
            }
            QZoneLog.error(ArtistClassifyFragment.TAG, "rsp null.");
        } else {
            if (response.commonInfo != null) {
                // Any hasMore above zero sets isFirstPage to true, and 0 or less sets it to false;
                // without commonInfo the previous value stays.
                fragment.isFirstPage = response.commonInfo.hasMore > 0;
            }
            if (response.artistVideoList != null) {
                // addItems appends to the list, unlike setItems in ArtistListUpdateTask, so
                // earlier pages are kept.
                fragment.adapter.addItems(response.artistVideoList);
            }
            if (fragment.adapter.isEmpty()) {
                fragment.blankView.show(1, AppContext.getResources()
                    .getString(ClassificationStringIds.artist_list_no_content_text),
                    AppContext.getResources().getString(ClassificationStringIds.artist_list_no_content_subtext));
            } else {
                fragment.blankView.setVisibility(View.GONE);
            }
            // This runs after the adapter update and uses the newly stored flag, with no error
            // text.
            fragment.resultContainer.finishLoadMore(fragment.isFirstPage, false, "");
        }
    }
}

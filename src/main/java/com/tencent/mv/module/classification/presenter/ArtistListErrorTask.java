/*
 * Runnable that applies a failed artist-list request to the fragment: it logs the error texts,
 * ends the refresh and load-more indicators, and shows the blank view only when the adapter has
 * nothing to display.
 */
package com.tencent.mv.module.classification.presenter;

import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ArtistListErrorTask implements Runnable {
    final ArtistClassifyFragment fragment;
    final ErrorInfo error;

    ArtistListErrorTask(ArtistClassifyFragment fragment, ErrorInfo error) {
        this.fragment = fragment;
        this.error = error;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // The code, text and subtext all come from the same ErrorInfo, so the footer and the blank
        // view show matching wording.
        int errorType = BlankView.getErrorCode(error);
        String msg = BlankView.getErrorText(error);
        String subMsg = BlankView.getErrorSubText(error);
        QZoneLog.error(ArtistClassifyFragment.TAG, "recommend failed msg:" + msg + ",submsg:" + subMsg);
        // Both indicator calls receive the fragment's isFirstPage flag and run before the blank
        // view is chosen.
        fragment.resultContainer.setRefreshFinish(fragment.isFirstPage);
        fragment.resultContainer.finishLoadMore(fragment.isFirstPage, true, msg);
        // Items already loaded stay visible after an error; the blank view is shown only over an
        // empty list.
        if (fragment.adapter.isEmpty()) {
            fragment.blankView.show(errorType, msg, subMsg, "", 0, 0);
        } else {
            fragment.blankView.setVisibility(View.GONE);
        }
    }
}

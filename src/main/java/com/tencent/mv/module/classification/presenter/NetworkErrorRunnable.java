/*
 * Handles a failure event without ErrorInfo: it stops the refresh indicator and, only when the
 * list has nothing loaded, shows error type 3 with the backend error text, so loaded content stays
 * visible.
 */
package com.tencent.mv.module.classification.presenter;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.classification.ClassificationStringIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class NetworkErrorRunnable implements Runnable {
    final LibraryFragment owner;

    NetworkErrorRunnable(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        this.owner.libraryView.finishRefresh(true);
        if (this.owner.libraryView.isEmpty()) {
            this.owner.libraryView.showError(3, AppContext.getResources().getString(ClassificationStringIds.backend_error_text), "");
        }
    }
}

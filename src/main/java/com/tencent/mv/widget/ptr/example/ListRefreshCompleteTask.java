/*
 * Runs 2000 ms after a list refresh begins. It ends the frame's refresh and then marks the list's
 * loading complete through the handler's fragment.
 */
package com.tencent.mv.widget.ptr.example;

import com.tencent.mv.widget.ptr.PtrFrameLayout;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ListRefreshCompleteTask implements Runnable {

    final ListRefreshHandler refreshHandler;
    final PtrFrameLayout layout;

    ListRefreshCompleteTask(ListRefreshHandler refreshHandler, PtrFrameLayout layout) {
        this.refreshHandler = refreshHandler;
        this.layout = layout;
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // The frame's refresh ends before the list's loading flag is set.
        layout.refreshComplete();
        refreshHandler.fragment.ptrListView.setLoadingComplete(true);
    }
}

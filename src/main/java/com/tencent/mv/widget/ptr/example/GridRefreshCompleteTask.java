/*
 * Runs 2000 ms after a grid refresh begins. It ends the frame's refresh and then marks the grid's
 * loading complete through the handler's fragment.
 */
package com.tencent.mv.widget.ptr.example;

import com.tencent.mv.widget.ptr.PtrFrameLayout;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class GridRefreshCompleteTask implements Runnable {

    final GridRefreshHandler refreshHandler;
    final PtrFrameLayout layout;

    GridRefreshCompleteTask(GridRefreshHandler refreshHandler, PtrFrameLayout layout) {
        this.refreshHandler = refreshHandler;
        this.layout = layout;
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // The frame's refresh ends before the grid's loading flag is set.
        layout.refreshComplete();
        refreshHandler.fragment.ptrGridView.setLoadingComplete(true);
    }
}

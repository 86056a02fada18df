/*
 * Delayed task that tells the demo grid its load-more has finished, reaching the grid through the
 * listener's fragment.
 */
package com.tencent.mv.widget.ptr.example;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class GridLoadMoreCompleteTask implements Runnable {

    final GridLoadMoreListener listener;

    GridLoadMoreCompleteTask(GridLoadMoreListener listener) {
        this.listener = listener;
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        listener.fragment.ptrGridView.setLoadMoreComplete(true);
    }
}

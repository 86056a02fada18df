/*
 * Delayed task that tells the demo list its load-more has finished, reaching the list through the
 * listener's fragment.
 */
package com.tencent.mv.widget.ptr.example;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ListLoadMoreCompleteTask implements Runnable {

    final ListLoadMoreListener listener;

    ListLoadMoreCompleteTask(ListLoadMoreListener listener) {
        this.listener = listener;
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        listener.fragment.ptrListView.setLoadMoreComplete(true);
    }
}

/*
 * Load-more callback for the list demo. Each request appends 30 blank rows to the adapter at once.
 * It then posts a task that marks load-more complete after 1000 ms, so the loading state lasts
 * about a second.
 */
package com.tencent.mv.widget.ptr.example;

import com.tencent.mv.widget.ptr.view.PtrListLoadMoreListener;
import com.tencent.mv.widget.ptr.view.PtrListView;
import com.tencent.mv.widget.ptr.view.PtrListView.EventSource;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;

class ListLoadMoreListener implements PtrListLoadMoreListener {

    final ListDemoFragment fragment;

    ListLoadMoreListener(ListDemoFragment fragment) {
        this.fragment = fragment;
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onLoadMoreRequested(final PtrListView source, EventSource fromUser) {
        // 添加数据
        LinkedList<String> adds = new LinkedList<String>();
        for (int i = 0; i < 30; i++) {
            adds.add("");
        }

        fragment.adapter.appendItems(adds);

        source.postDelayed(new ListLoadMoreCompleteTask(this), 1000);
        return true;
    }

    /**
     * Nothing happens here in this demo; completion is signalled only by the posted task.
     */
    @Override
    public void onLoadMoreFinished(PtrListView source) {
    }
}

/*
 * Load-more callback for the grid demo. Each request appends 30 blank items to the adapter at
 * once. It then posts a task that marks load-more complete after 1000 ms, so the loading state
 * lasts about a second.
 */
package com.tencent.mv.widget.ptr.example;

import com.tencent.mv.widget.ptr.view.PtrGridLoadMoreListener;
import com.tencent.mv.widget.ptr.view.PtrGridView;
import com.tencent.mv.widget.ptr.view.PtrGridView.EventSource;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;

class GridLoadMoreListener implements PtrGridLoadMoreListener {

    final GridDemoFragment fragment;

    GridLoadMoreListener(GridDemoFragment fragment) {
        this.fragment = fragment;
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onLoadMoreRequested(final PtrGridView source, EventSource fromUser) {
        // 添加数据
        LinkedList<String> adds = new LinkedList<String>();
        for (int i = 0; i < 30; i++) {
            adds.add("");
        }

        fragment.adapter.appendItems(adds);

        source.postDelayed(new GridLoadMoreCompleteTask(this), 1000);
        return true;
    }

    /**
     * Nothing happens here in this demo; completion is signalled only by the posted task.
     */
    @Override
    public void onLoadMoreFinished(PtrGridView source) {
    }
}

/*
 * Paging scroll listener that feeds scroll direction and selection changes back into the adapter.
 * Each drag step and each return to idle updates the selection from adapter.scrollState and
 * advances it. Drags also fire dismissCallback, and idle snaps the list to the selected row.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import android.support.v7.widget.RecyclerView;

import com.tencent.mv.view.module.recommend.vm.impl.widget.PagingScrollListener;

class LoadMoreScrollListener extends PagingScrollListener {

    final RecommendFloatLayerAdapter adapter;

    LoadMoreScrollListener(RecommendFloatLayerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            adapter.scrollingDown = true; // 向下滑动
        } else if (dy < 0) {
            adapter.scrollingDown = false; // 向上滑动
        } // else 保持原状
    }

    @Override
    protected void onDragScroll() {
        adapter.updateSelection(adapter.scrollState);
        adapter.selectNext();
        // 滑动事件通知
        if (null != adapter.dismissCallback) {
            adapter.dismissCallback.execute();
        }
    }

    @Override
    protected void onIdle() {
        adapter.updateSelection(adapter.scrollState);
        adapter.selectNext();
        // Only the idle path scrolls, so the list is not moved while the user is still dragging.
        adapter.scrollToSelected();
    }
}

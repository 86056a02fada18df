/*
 * Posted by HeaderFooterAdapter after its last row is bound. It checks whether the list rests at
 * its very top and, if so, calls the load-more callback.
 */
package com.tencent.mv.view.widget.ptr;

import android.support.v7.widget.LinearLayoutManager;

class LayoutCheckTask implements Runnable {
    final HeaderFooterAdapter headerFooterAdapter;
    final LinearLayoutManager layoutManager;

    LayoutCheckTask(HeaderFooterAdapter headerFooterAdapter, LinearLayoutManager layoutManager) {
        this.headerFooterAdapter = headerFooterAdapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void run() {
        int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
        // Holds when position 0 is the first visible row, its top is not scrolled above the edge
        // and the footer is shown. SwipeRecyclerView's loadMore then hides the footer.
        if (firstVisibleItemPos == 0 && headerFooterAdapter.loadMoreCallback.isFooterShown() && layoutManager.findViewByPosition(firstVisibleItemPos).getTop() >= 0) {
            headerFooterAdapter.loadMoreCallback.loadMore();
        }
    }
}

/*
 * Adds the SwipeRecyclerView footer on the first vertical scroll while it is hidden.
 */
package com.tencent.mv.view.widget.ptr;

import android.support.v7.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {
    final SwipeRecyclerView swipeRecyclerView;

    ScrollListener(SwipeRecyclerView swipeRecyclerView) {
        this.swipeRecyclerView = swipeRecyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Callbacks with no vertical movement leave the footer alone. showFooter checks the flag
        // again, so a repeated call adds no second footer.
        if (dy != 0 && !this.swipeRecyclerView.footerShown) {
            this.swipeRecyclerView.showFooter();
        }
    }
}

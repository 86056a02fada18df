/*
 * Removes the footer from a SwipeRecyclerView when run; SwipeRecyclerView.loadMore posts it.
 */
package com.tencent.mv.view.widget.ptr;

class HideFooterTask implements Runnable {
    final SwipeRecyclerView swipeRecyclerView;

    HideFooterTask(SwipeRecyclerView swipeRecyclerView) {
        this.swipeRecyclerView = swipeRecyclerView;
    }

    @Override
    public void run() {
        this.swipeRecyclerView.hideFooter();
    }
}

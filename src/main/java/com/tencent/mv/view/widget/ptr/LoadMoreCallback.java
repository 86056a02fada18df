/*
 * SwipeRecyclerView implements this; LayoutCheckTask reads isFooterShown, then calls loadMore.
 */
package com.tencent.mv.view.widget.ptr;

public interface LoadMoreCallback {
     void loadMore();

     boolean isFooterShown();
}

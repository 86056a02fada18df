/*
 * Base adapter that asks for more data while binding, a set distance before the end of the list.
 * The check runs only in this class's onBindViewHolder, so a subclass that overrides it must call
 * super. It stays off until setLoadMoreEnabled(true).
 */
package com.tencent.mv.view.widget.ptr;

import android.support.v7.widget.RecyclerView;

public abstract class LoadMoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private boolean loadMoreEnabled;
    private OnLoadMoreListener loadMoreListener;

    public LoadMoreAdapter() {
        loadMoreEnabled = false;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Requests more data when the item getPreloadOffset() positions before the end is bound
        if (loadMoreEnabled) {
            int offset = getPreloadOffset();
            // Example: 20 items with offset 3 fire at position 16. With 3 items or fewer no
            // position matches, and an offset of 0 or less disables the check.
            if (offset > 0 && position == getItemCount() - 1 - offset && loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    protected int getPreloadOffset() {
        return 3;
    }

    public void setLoadMoreEnabled(boolean enable) {
        loadMoreEnabled = enable;
    }
}

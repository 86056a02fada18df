/*
 * Forwards change notifications from the adapter wrapped by HeaderFooterAdapter to the wrapper, so
 * the RecyclerView sees them at the wrapper's positions. setAdapter registers one instance on the
 * wrapped adapter. Each range is shifted by the current header count, because the wrapped items
 * start after the headers.
 */
package com.tencent.mv.view.widget.ptr;

import android.support.v7.widget.RecyclerView;

class DataObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Read on every callback, so the header count used is the one at notification time.
     */
    final HeaderFooterAdapter headerFooterAdapter;

    DataObserver(HeaderFooterAdapter headerFooterAdapter) {
        this.headerFooterAdapter = headerFooterAdapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // A full change carries no positions, so it passes through without a shift.
        this.headerFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(final int positionStart, final int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        // Example: with 3 headers, an inner change at 0 for 2 items becomes outer positions 3 and
        // 4. Footers sit after the items, so they need no shift.
        this.headerFooterAdapter.notifyItemRangeChanged(this.headerFooterAdapter.getHeaderCount() + positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(final int positionStart, final int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        this.headerFooterAdapter.notifyItemRangeInserted(this.headerFooterAdapter.getHeaderCount() + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(final int positionStart, final int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        this.headerFooterAdapter.notifyItemRangeRemoved(this.headerFooterAdapter.getHeaderCount() + positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        final int headerCount = this.headerFooterAdapter.getHeaderCount();
        // A move is passed on as a move. Example: with 2 headers, moving 1 item from 1 to 4
        // becomes a move from 3 to 6.
        this.headerFooterAdapter.notifyItemMoved(fromPosition + headerCount, toPosition + headerCount);
    }
}

/*
 * Adapts a RecyclerView.Adapter and adds at most one footer as the last position. Wrapped items
 * keep their positions, because the footer comes after them. An observer on the wrapped adapter
 * forwards its changes. The footer is stored per RecyclerView in RecyclerViewUtils, which calls
 * setFooter directly when this adapter is already attached. onAttachedToRecyclerView picks up a
 * footer that was set earlier.
 */
package com.tencent.mv.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a list adapter (which may be null) and shows one footer view after its items. The footer is
 * set through RecyclerViewUtils, before or after the wrapper is attached.
 */
public class RecyclerAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type reserved for the footer; the wrapped adapter's view types must not use this value.
     */
    static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private final RecyclerView.Adapter adapter;
    private View footer;

    public RecyclerAdapterBase(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            // Range changes pass through with their positions unchanged, since the footer sits
            // after every wrapped item.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move has no single-range counterpart in this forwarding, so it is reported
                    // as a full data change.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return adapter;
    }

    void setFooter(View footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    public boolean isFooter(int position) {
        // Example: 5 wrapped items plus a footer give a count of 6, so only position 5 is the
        // footer.
        return footer != null && position == getItemCount() - 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        View pending = RecyclerViewUtils.getFooterView(recyclerView);
        // Adopts a footer stored before this adapter was attached, and skips the refresh when it
        // is already the same view.
        if (pending != footer) {
            setFooter(pending);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer is detached from any earlier parent before being wrapped in a holder,
            // since a view can have only one parent.
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer's holder is never bound; its view is shown as set.
        if (!isFooter(position)) {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null wrapped adapter counts as empty, so such a wrapper shows only the footer, or
        // nothing.
        return (adapter == null ? 0 : adapter.getItemCount()) + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : adapter.getItemViewType(position);
    }
}

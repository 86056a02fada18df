/*
 * Wraps another RecyclerView adapter and shows header views before its items and footer views
 * after them. Positions and view types are mapped both ways. getItemViewType encodes header, item
 * or footer as a type range, onCreateViewHolder decodes that range, and onBindViewHolder passes
 * only item positions, minus the header count, to the wrapped adapter. A DataObserver shifts the
 * wrapped adapter's notifications by the header count. Binding the last row under a
 * LinearLayoutManager posts a LayoutCheckTask that reads loadMoreCallback, so that callback must
 * be set first.
 */
package com.tencent.mv.view.widget.ptr;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.utils.ThreadUtils;

import java.util.ArrayList;

public class HeaderFooterAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<View> headerViews;
    private ArrayList<View> footerViews;
    private T adapter;
    private RecyclerView recyclerView;
    private RecyclerView.AdapterDataObserver observer;
    LoadMoreCallback loadMoreCallback;

    public HeaderFooterAdapter() {
        this.headerViews = new ArrayList<View>();
        this.footerViews = new ArrayList<View>();
        this.observer = new DataObserver(this);
    }

    /**
     * Only this constructor sets recyclerView, which onBindViewHolder reads when it binds the last
     * row.
     */
    public HeaderFooterAdapter(final T adapter, final RecyclerView recyclerView) {
        this.headerViews = new ArrayList<View>();
        this.footerViews = new ArrayList<View>();
        this.observer = new DataObserver(this);
        this.recyclerView = recyclerView;
        this.setAdapter(adapter);
    }

    public void setAdapter(final T adapter) {
        if (adapter != null && !(adapter instanceof RecyclerView.Adapter)) {
            throw new RuntimeException("your adapter must be a RecyclerView.Adapter");
        }
        if (this.adapter != null) {
            // Old items are announced as removed at their shifted positions before the observer
            // moves. Example: 2 headers and 5 old items remove positions 2 to 6.
            this.notifyItemRangeRemoved(this.getHeaderCount(), this.adapter.getItemCount());
            this.adapter.unregisterAdapterDataObserver(this.observer);
        }
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(this.observer);
        this.notifyItemRangeInserted(this.getHeaderCount(), this.adapter.getItemCount());
    }

    public T getAdapter() {
        return this.adapter;
    }

    public void addHeader(final View header) {
        if (header == null) {
            throw new RuntimeException("header is null");
        }
        this.headerViews.add(header);
        // Header view types and the positions of everything after them depend on the header index,
        // so the whole list is refreshed.
        this.notifyDataSetChanged();
    }

    public void addFooter(final View footer) {
        if (footer == null) {
            throw new RuntimeException("footer is null");
        }
        this.footerViews.add(footer);
        this.notifyDataSetChanged();
    }

    public void removeHeader(final View header) {
        // Removing a view that is not in the list leaves the counts unchanged but still refreshes.
        this.headerViews.remove(header);
        this.notifyDataSetChanged();
    }

    public void removeFooter(final View footer) {
        this.footerViews.remove(footer);
        this.notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return this.headerViews.size();
    }

    public int getFooterCount() {
        return this.footerViews.size();
    }

    // Headers use view types from Integer.MIN_VALUE, footers from Integer.MIN_VALUE / 2,
    // and the wrapped adapter's types are shifted up by Integer.MAX_VALUE / 2
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Header types run from MIN_VALUE to MIN_VALUE + headerCount - 1. The list index is the
        // type minus MIN_VALUE, so type MIN_VALUE + 1 is header 1.
        if (viewType < getHeaderCount() + Integer.MIN_VALUE) {
            // The pool keeps no holders of a header type. Once a header holder is recycled, the
            // next use of that header creates a new holder around the same View.
            if (parent instanceof RecyclerView) {
                ((RecyclerView) parent).getRecycledViewPool().setMaxRecycledViews(viewType, 0);
            }
            return new FixedViewHolder(this.headerViews.get(viewType - Integer.MIN_VALUE));
        }
        // Footer types start at MIN_VALUE / 2, which is -1073741824. Type MIN_VALUE / 2 + 1 is
        // footer 1.
        if (viewType >= Integer.MIN_VALUE / 2 && viewType < 1073741823) {
            return new FixedViewHolder(this.footerViews.get(viewType - Integer.MIN_VALUE / 2));
        }
        // The remaining types are item types; subtracting MAX_VALUE / 2 gives back the wrapped
        // adapter's own type.
        return this.adapter.onCreateViewHolder(parent, viewType - 1073741823);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int headerCount = this.getHeaderCount();
        // Only item rows reach the wrapped adapter. With 2 headers, outer position 2 binds inner
        // position 0.
        if (position >= headerCount && position < this.adapter.getItemCount() + headerCount) {
            this.adapter.onBindViewHolder(holder, position - headerCount);
        } else {
            final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Makes a header or footer stretch across every column of a staggered grid.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            // The last row, for example position 7 with 2 headers, 5 items and 1 footer, triggers
            // a layout check after binding.
            if (position == this.getItemCount() - 1) {
                RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    ThreadUtils.post(new LayoutCheckTask(this, llm));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 1 footer and 5 items give 8 rows.
        return this.getHeaderCount() + this.getFooterCount() + this.adapter.getItemCount();
    }

    @Override
    public int getItemViewType(final int position) {
        final int itemCount = this.adapter.getItemCount();
        final int headerCount = this.getHeaderCount();
        // Example: header position 1 gets type MIN_VALUE + 1, which onCreateViewHolder maps back
        // to header 1.
        if (position < headerCount) {
            return position + Integer.MIN_VALUE;
        }
        // Example: with 2 headers, 5 items and 1 footer, position 7 gets type MIN_VALUE / 2 + 7 - 2
        // - 5, which is MIN_VALUE / 2.
        if (headerCount <= position && position < headerCount + itemCount) {
            final int r = this.adapter.getItemViewType(position - headerCount);
            // Types at or above MAX_VALUE / 2 are rejected before the shift. Type 0, for example,
            // becomes 1073741823, and onCreateViewHolder subtracts it back.
            if (r >= 1073741823) {
                throw new IllegalArgumentException("your adapter's return value of getViewTypeCount() must < Integer.MAX_VALUE / 2");
            }
            return 1073741823 + r;
        } else {
            return Integer.MIN_VALUE / 2 + position - headerCount - itemCount;
        }
    }

    /**
     * SwipeRecyclerView sets this; LayoutCheckTask dereferences it.
     */
    public void setLoadMoreCallback(LoadMoreCallback loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
    }
}

/*
 * Wraps the adapter given to setAdapter in a FooterAdapter that appends the footer views after the
 * items. The items are first padded to a whole number of rows. Each footer then takes one row: a
 * FullWidthLayout sized to the grid's width sits in the row's first cell, and invisible filler
 * views fill the other cells. The footer list is shared by the grid and its wrapper, so getCount
 * follows the list's current size. Without footers the adapter is passed through unwrapped, so at
 * least one footer must be added before setAdapter.
 */
package com.tencent.mv.widget.gridView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;
import android.database.DataSetObserver;

import java.util.ArrayList;

/**
 * GridView that shows footer views after the items, each on a full row of its own.
 */
public class HeaderGridView extends GridView {
    /**
     * Footer views in display order; footer i fills the row that starts at slot i * columns()
     * after the padded items.
     */
    private final ArrayList<View> footers = new ArrayList<>();

    public HeaderGridView(Context context) {
        super(context);
    }

    public void addFooterView(View footer) {
        footers.add(footer);
    }

    public int getFooterViewCount() {
        return footers.size();
    }

    /**
     * Headers are not supported, so there are none.
     */
    public int getHeaderViewCount() {
        return 0;
    }

    /**
     * Unregisters the old wrapper's observer before replacing it, so the previous adapter stops
     * triggering refreshes of this grid.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter old = getAdapter();
        if (old instanceof FooterAdapter) {
            ((FooterAdapter) old).release();
        }
        super.setAdapter(footers.isEmpty() || adapter == null ? adapter : new FooterAdapter(adapter));
    }

    /**
     * Clamps the column count to at least 1, so the divisions and multiplications in the wrapper
     * never divide by zero or go negative.
     */
    private int columns() {
        return Math.max(1, getNumColumns());
    }

    /**
     * Measures to the grid's full width, so the footer in a row's first cell covers the whole row.
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The holder takes the grid's inner width (width minus horizontal padding) and
            // measures it exactly, whatever width the cell offers.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * Presents wrapped items first, then filler cells up to the row end, then one row per footer.
     * Positions below adapter.getCount() map one-to-one to the wrapped adapter.
     */
    private class FooterAdapter extends android.widget.BaseAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        /**
         * Forwards the wrapped adapter's change and invalidation events as this wrapper's own, so
         * the grid re-reads the padded count.
         */
        private final DataSetObserver observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };

        FooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        // Items are padded to a full row so each footer starts a row of its own.
        private int itemSlots() {
            // Example: 7 items in 3 columns gives (7 + 2) / 3 * 3 = 9 slots, so positions 7 and 8
            // are filler cells.
            int n = adapter.getCount();
            return (n + columns() - 1) / columns() * columns();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            // Example: 9 item slots plus 2 footers in 3 columns gives 9 + 2 * 3 = 15 positions.
            return itemSlots() + footers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            return position < adapter.getCount() ? adapter.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < adapter.getCount() ? adapter.getItemId(position) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            // Filler and footer positions are never enabled, so they cannot be selected or clicked
            // as items.
            return position < adapter.getCount() && adapter.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            // One view type beyond the wrapped adapter's, so the count stays at least one greater
            // than the types it reports.
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Footer and filler cells report IGNORE_ITEM_VIEW_TYPE, so the grid does not recycle
            // them into item positions.
            return position < adapter.getCount() ? adapter.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < adapter.getCount()) {
                return adapter.getView(position, convertView, parent);
            }
            // slot counts from the first footer row. With 9 item slots and 3 columns, position 10
            // gives slot 1, a filler beside footer 0.
            int slot = position - itemSlots();
            // Negative slots are the padding cells after the last item; any slot off a row start
            // is a filler next to that row's footer.
            if (slot < 0 || slot % columns() != 0) {
                View empty = new View(parent.getContext());
                empty.setVisibility(View.INVISIBLE);
                // Takes the row footer's height so the row lines up.
                View rowFooter = slot < 0 ? null : footers.get(slot / columns());
                empty.setMinimumHeight(rowFooter == null ? 0 : rowFooter.getHeight());
                return empty;
            }
            View footer = footers.get(slot / columns());
            // A footer already wrapped in an earlier getView returns its existing holder, since a
            // view can have only one parent.
            if (footer.getParent() instanceof FullWidthLayout) {
                return (View) footer.getParent();
            }
            FullWidthLayout holder = new FullWidthLayout(parent.getContext());
            holder.addView(footer);
            return holder;
        }
    }
}

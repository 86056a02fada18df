package com.tencent.mv.widget.recyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * The footer of a RecyclerAdapterBase spans the whole row of a grid; items take one column.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final RecyclerAdapterBase adapter;
    private final int spanCount;

    public GridSpanSizeLookup(RecyclerAdapterBase adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isFooter(position) ? spanCount : 1;
    }
}

/*
 * Supplies the guide list's rows: each new row is a rhombic item layout given the current
 * listener, and binding hands it the item and its position.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class GuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TagItem> items;
    private CheckedChangeListener listener;

    GuideAdapter() {
    }

    void setItems(List<TagItem> items) {
        this.items = items;
    }

    void setListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int side) {
        RhombicCellContainer container = new RhombicItemLayout(viewGroup.getContext());
        // The listener is read only here, so rows built before a later setListener keep the
        // earlier one.
        container.setOnItemCheckedListener(listener);
        container.setCellCount(side);
        return new GuideViewHolder(this, (View) container);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RhombicCellContainer container = (RhombicCellContainer) holder.itemView;
        container.bindItem(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }
}

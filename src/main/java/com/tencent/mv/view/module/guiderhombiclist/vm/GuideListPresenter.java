/*
 * Configures a RecyclerView as a horizontal tag list with the rhombic item animator and the guide
 * adapter, then feeds data in after a short delay.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

class GuideListPresenter implements TagListView {
    private final RecyclerView recyclerView;
    private final GuideAdapter adapter;

    GuideListPresenter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        LinearLayoutManager layoutManager = new GuideLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new GuideAdapter();

        this.recyclerView.setItemAnimator(new RhombicItemAnimator());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(List<TagItem> tags) {
        // The items reach the adapter 100 ms later, through ItemsPostRunnable on the view's
        // message queue.
        recyclerView.postDelayed(new ItemsPostRunnable(this, tags), 100);
    }

    final void submitItems(List<TagItem> tags) {
        adapter.setItems(tags);
        // A non-empty list is announced as inserted from position 0, so the item animator plays
        // add animations; a null or empty list just refreshes everything.
        if (tags != null && tags.size() > 0) {
            adapter.notifyItemRangeInserted(0, tags.size());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        adapter.setListener(listener);
    }
}

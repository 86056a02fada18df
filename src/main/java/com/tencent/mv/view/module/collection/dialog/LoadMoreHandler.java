/*
 * Supplies CollectionDialog's load-more behaviour, reaching the dialog and adapter through these
 * fields from LoadDelayTask.
 */
package com.tencent.mv.view.module.collection.dialog;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.view.base.adapter.recycler.ItemsAdapter;
import com.tencent.mv.view.module.videolist.LoadMoreListener;

class LoadMoreHandler implements LoadMoreListener {

    final CollectionDialog dialog;
    final ItemsAdapter adapter;

    LoadMoreHandler(CollectionDialog collectionDialog, ItemsAdapter itemsAdapter) {
        dialog = collectionDialog;
        adapter = itemsAdapter;
    }

    @Override
    public void onRetry() {
        // ignore.
    }

    @Override
    public boolean canLoadMore() {
        // Every call schedules another LoadDelayTask one second later and answers true at once, so
        // a load already in flight does not stop a second one from being queued.
        ThreadUtils.postDelayed(new LoadDelayTask(this), 1000L);
        return true;
    }
}

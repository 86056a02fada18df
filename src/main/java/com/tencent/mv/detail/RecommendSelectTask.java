/*
 * Runs as a deferred task that marks the first built item as selected and refreshes the adapter.
 * items must not be empty; RecommendDetailResultHandler always puts the head item first.
 */
package com.tencent.mv.detail;

import com.tencent.mv.view.module.recommend.vm.RecommendItem;

import java.util.List;

class RecommendSelectTask implements Runnable {

    final RecommendDetailResultHandler owner;

    final List items;

    RecommendSelectTask(RecommendDetailResultHandler owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        ((RecommendItem) items.get(0)).setSelected(true);
        owner.detailFragment.feedAdapter.notifyDataChanged();
    }

}

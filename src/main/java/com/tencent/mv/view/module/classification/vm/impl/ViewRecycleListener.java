/*
 * Recycler listener that gives item views a cleanup hook: when the RecyclerView recycles a holder
 * whose item view implements OnFinishListener, it calls onFinish on that view.
 */
package com.tencent.mv.view.module.classification.vm.impl;

import android.support.v7.widget.RecyclerView;

import com.tencent.mv.callback.OnFinishListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ViewRecycleListener implements RecyclerView.RecyclerListener {
    final MVLibraryDetailFragment fragment;

    ViewRecycleListener(MVLibraryDetailFragment fragment) {
        this.fragment = fragment;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Item views that do not implement OnFinishListener are ignored.
        if (holder.itemView != null && holder.itemView instanceof OnFinishListener) {
            ((OnFinishListener) holder.itemView).onFinish();
        }
    }
}

/*
 * Watches the edit fragment's adapter and, on each full data change, passes the adapter's new item
 * count to the fragment's count listener if one is set.
 */
package com.tencent.mv.module.profile.controller;

import android.support.v7.widget.RecyclerView;

class MVEditAdapterObserver extends RecyclerView.AdapterDataObserver {

    final MVEditFragment fragment;

    MVEditAdapterObserver(MVEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        if (fragment.countListener != null) {
            fragment.countListener.onCountChanged(fragment.adapter.getItemCount());
        }
    }
}

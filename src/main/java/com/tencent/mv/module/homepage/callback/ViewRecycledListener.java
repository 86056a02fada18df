/*
 * Called when the RecyclerView recycles a holder: if the item view implements OnFinishListener,
 * its onFinish runs before the view is reused; other views are left as they are.
 */
package com.tencent.mv.module.homepage.callback;

import android.support.v7.widget.RecyclerView;

import com.tencent.mv.callback.OnFinishListener;

class ViewRecycledListener implements RecyclerView.RecyclerListener {
    final GroupDetailFragment fragment;

    ViewRecycledListener(GroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if ((holder.itemView != null) && (holder.itemView instanceof OnFinishListener)) {
            ((OnFinishListener) holder.itemView).onFinish();
        }
    }
}

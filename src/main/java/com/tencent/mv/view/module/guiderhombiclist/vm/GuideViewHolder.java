/*
 * Wraps one row view and keeps a reference to the adapter that created it.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class GuideViewHolder extends RecyclerView.ViewHolder {
    final GuideAdapter adapter;

    GuideViewHolder(GuideAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

/*
 * Holder for ClassifySelectorAdapter's placeholder item. It finds the description text view and
 * sets its fixed two-line text once at creation, so the adapter never needs to bind it.
 */
package com.tencent.mv.view.module.classification.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.TinTextView;

class MoreCategoryViewHolder extends RecyclerView.ViewHolder {
    final ClassifySelectorAdapter adapter;
    public TinTextView descView;

    public MoreCategoryViewHolder(ClassifySelectorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        descView = (TinTextView) itemView.findViewById(ViewIds.tag_desc);
        this.descView.setText("更多分类\n敬请期待");
    }
}

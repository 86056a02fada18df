/*
 * Holder for a classification row view. It also keeps the adapter that created it and looks up no
 * child views itself.
 */
package com.tencent.mv.view.module.classification.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ClassificationViewHolder extends RecyclerView.ViewHolder {
    final ClassificationAdapter adapter;

    public ClassificationViewHolder(ClassificationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

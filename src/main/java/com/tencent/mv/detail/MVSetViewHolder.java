/*
 * Holder for MVSetAdapter rows, both header and video items. It stores the adapter and the item
 * view, and passes onFinish on to that view only when the view also implements OnFinishListener.
 */
package com.tencent.mv.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.mv.callback.OnFinishListener;

public class MVSetViewHolder extends RecyclerView.ViewHolder implements OnFinishListener {

    public View contentView;
    final MVSetAdapter adapter;

    public MVSetViewHolder(MVSetAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.contentView = itemView;
    }

    @Override
    public void onFinish() {
        if (contentView instanceof OnFinishListener) {
            ((OnFinishListener) contentView).onFinish();
        }
    }
}

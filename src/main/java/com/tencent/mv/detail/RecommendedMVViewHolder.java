/*
 * Holder for recommended rows. It keeps its adapter and forwards onFinish to itemView when that
 * view implements OnFinishListener, reading itemView directly instead of a separate field.
 */
package com.tencent.mv.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.mv.callback.OnFinishListener;

public class RecommendedMVViewHolder extends RecyclerView.ViewHolder implements OnFinishListener {
    final RecommendedMVAdapter adapter;

    public RecommendedMVViewHolder(RecommendedMVAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void onFinish() {
        if (itemView instanceof OnFinishListener) {
            ((OnFinishListener) itemView).onFinish();
        }
    }
}

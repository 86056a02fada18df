/*
 * Row holder for DetailAdapter; it keeps a reference to the adapter and passes finish events on to
 * its item view.
 */
package com.tencent.mv.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.mv.callback.OnFinishListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class DetailViewHolder extends RecyclerView.ViewHolder implements OnFinishListener {
    final DetailAdapter adapter;

    public DetailViewHolder(DetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Touches NotDoVerifyClasses so this class is not pre-verified by Dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onFinish() {
        // Only item views that themselves implement OnFinishListener receive the call; other views
        // ignore it.
        if (this.itemView instanceof OnFinishListener) {
            ((OnFinishListener) itemView).onFinish();
        }
    }
}

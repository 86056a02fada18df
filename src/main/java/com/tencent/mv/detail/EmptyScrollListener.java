/*
 * A RecyclerView scroll listener that holds a VideoDetailFragment but only forwards both callbacks
 * to the base class. Attaching it therefore adds no scroll behaviour of its own.
 */
package com.tencent.mv.detail;

import android.support.v7.widget.RecyclerView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class EmptyScrollListener extends RecyclerView.OnScrollListener {
    final VideoDetailFragment detail;

    EmptyScrollListener(VideoDetailFragment detail) {
        this.detail = detail;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}

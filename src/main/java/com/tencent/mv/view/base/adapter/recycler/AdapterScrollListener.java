/*
 * Scroll listener that keeps the adapter's scrolling flag in step with the RecyclerView, so item
 * binding can know whether the list is moving.
 */
package com.tencent.mv.view.base.adapter.recycler;

import android.support.v7.widget.RecyclerView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AdapterScrollListener extends RecyclerView.OnScrollListener {
    final BaseRecyclerAdapter adapter;

    AdapterScrollListener(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        // 引用外部类以阻止 dalvik 预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Any non-idle state, dragging or settling, counts as scrolling.
        adapter.scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
    }
}

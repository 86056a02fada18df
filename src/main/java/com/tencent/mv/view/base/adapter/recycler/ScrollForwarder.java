/*
 * Scroll listener registered by TypedRecyclerAdapter that passes scroll state changes to the base
 * listener implementation.
 */
package com.tencent.mv.view.base.adapter.recycler;

import android.support.v7.widget.RecyclerView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ScrollForwarder extends RecyclerView.OnScrollListener {

    final TypedRecyclerAdapter owner;

    ScrollForwarder(TypedRecyclerAdapter owner) {
        this.owner = owner;
        // 引用外部类以阻止 dalvik 预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}

/*
 * Adapter specialisation that uses MvViewHolder for every item and, besides the base scroll
 * listener, registers a ScrollForwarder on the RecyclerView. Subclasses override newViewHolder to
 * supply a holder subclass.
 */
package com.tencent.mv.view.base.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class TypedRecyclerAdapter<T> extends BaseRecyclerAdapter<T, MvViewHolder> {
    @Override
    protected MvViewHolder createViewHolder(ViewGroup parent, View itemView) {
        return newViewHolder(parent, itemView);
    }

    public TypedRecyclerAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        recyclerView.addOnScrollListener(new ScrollForwarder(this));
        // 引用外部类以阻止 dalvik 预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    /**
     * Default holder; the parent argument is not needed to build it.
     */
    protected MvViewHolder newViewHolder(ViewGroup parent, View itemView) {
        return new MvViewHolder(itemView);
    }
}

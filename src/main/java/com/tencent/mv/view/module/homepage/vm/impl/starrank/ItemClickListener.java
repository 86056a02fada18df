/*
 * A callback interface through which home-page views report clicks, long clicks, selection, detach
 * and header taps to one receiver. T is the item type, and D is the extra data for
 * onItemDataClick. RecommendView's banner taps arrive at onItemAction with a real banner index.
 */
package com.tencent.mv.view.module.homepage.vm.impl.starrank;

import android.view.View;

public abstract interface ItemClickListener<T, D>
{
    public abstract void onChildClick(View view, T item, int position);

    public abstract void onHeaderClick(View view);

    public abstract void onItemAction(View view, T item, int position);

    public abstract void onItemClick(View view, T item, int position);

    public abstract void onItemDataClick(View view, T item, D data, int position);

    public abstract void onItemDetach(View view, T item, int position);

    public abstract void onItemLongClick(View view, T item, int position);

    public abstract void onItemSelected(View view, T item, int position);
}

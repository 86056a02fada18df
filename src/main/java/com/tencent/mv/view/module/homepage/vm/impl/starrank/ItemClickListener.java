package com.tencent.mv.view.module.homepage.vm.impl.starrank;

import android.view.View;

/**
 * Row and child callbacks. T is the item acted on, D is extra data given only to onItemDataClick,
 * and the int is the item index.
 */
public abstract interface ItemClickListener<T, D>
{
    public abstract void onChildClick(View paramView, T paramT, int paramInt);

    public abstract void onHeaderClick(View paramView);

    public abstract void onItemAction(View paramView, T paramT, int paramInt);

    public abstract void onItemClick(View paramView, T paramT, int paramInt);

    public abstract void onItemDataClick(View paramView, T paramT, D paramD, int paramInt);

    public abstract void onItemDetach(View paramView, T paramT, int paramInt);

    public abstract void onItemLongClick(View paramView, T paramT, int paramInt);

    public abstract void onItemSelected(View paramView, T paramT, int paramInt);
}

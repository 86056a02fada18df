/*
 * Callback that hands a clicked view and its item to the listener.
 */
package com.tencent.mv.view.module.classification.adapter;

import android.view.View;

public interface DragItemClickListener<T>
{
    public abstract void onItemClick(View view, T t);
}

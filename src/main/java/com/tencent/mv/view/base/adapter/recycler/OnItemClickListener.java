/*
 * Callback receiving the clicked view, its item, position and view type.
 */
package com.tencent.mv.view.base.adapter.recycler;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T item, int position, int viewType);
}

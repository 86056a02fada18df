/*
 * Callback contract for list rows of type T, where each callback receives the view that was
 * touched and that row's model.
 */
package com.tencent.mv.view.module.homepage.vm.impl.starrank;

import android.view.View;

public interface ItemActionListener<T> {

    public void onItemClick(View parent, T model);

    public void onItemLongClick(View parent, T model);

    public void onItemSelected(View checkBox, T mode);

    public void onItemAction(View actionView, T model);
}

/*
 * Callback for list screens: a bare view click, or an item click carrying a T.
 */
package com.tencent.mv.view.module.collection;

import android.view.View;

public interface ItemClickListener<T> {

    void onViewClick(View view);

    void onItemClick(View view, T t);
}

/*
 * Callback for a tag click, given the clicked view and that tag's data.
 */
package com.tencent.mv.view.module.classification.adapter;

import android.view.View;

public interface TagClickListener<T> {
    public void onTagClick(View view, T data);
}

/*
 * Callbacks for a header's newest and hottest choices, each given the clicked view and data.
 */
package com.tencent.mv.view.module.classification.vm.impl.widget;

import android.view.View;

public interface ClassificationClickListener<T> {
    public void onNewestClick(View view, T data);

    public void onHottestClick(View view, T data);
}

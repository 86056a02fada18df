package com.tencent.mv.view.module.classification.vm;

import android.support.design.widget.bz;

/**
 * Called after the pager has moved and the page has been shown.
 */
public interface TabSelectedCallback<T> {
    void onTabSelected(bz tab);
}

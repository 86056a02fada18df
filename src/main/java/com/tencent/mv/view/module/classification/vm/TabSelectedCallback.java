/*
 * Receives the TabLayout.Tab that TabSelectionListener reports as newly selected.
 */
package com.tencent.mv.view.module.classification.vm;

import android.support.design.widget.TabLayout;

public interface TabSelectedCallback<T> {
    void onTabSelected(TabLayout.Tab tab);
}

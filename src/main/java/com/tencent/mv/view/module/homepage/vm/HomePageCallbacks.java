/*
 * Adds hide and show callbacks to the tab selection listener contract.
 */
package com.tencent.mv.view.module.homepage.vm;

import android.support.design.widget.TabLayout;

public interface HomePageCallbacks extends TabLayout.OnTabSelectedListener {
    void onHide();

    void onShow();
}

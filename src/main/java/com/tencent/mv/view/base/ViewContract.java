/*
 * Presenter contract: initView builds the views under an optional parent, and getRootView returns
 * the root view it built.
 */
package com.tencent.mv.view.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewContract {
    void bindEvents();

    View getRootView();

    void initView(LayoutInflater layoutInflater, ViewGroup viewGroup);
}

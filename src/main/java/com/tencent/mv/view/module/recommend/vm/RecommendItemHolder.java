/*
 * Row holder contract with methods to build a row view under a parent, return the view and bind a
 * RecommendItem to it.
 */
package com.tencent.mv.view.module.recommend.vm;

import android.view.View;
import android.view.ViewGroup;

public interface RecommendItemHolder {

    View getView();

    View createView(ViewGroup parent);

    void bind(RecommendItem obj);
}

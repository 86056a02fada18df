/*
 * Presenter contract for views that hold child fragments. PresenterFragment calls
 * createViewWithFragments in place of initView.
 */
package com.tencent.mv.view.base;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface FragmentViewContract extends ViewContract {
    void createViewWithFragments(LayoutInflater layoutInflater, ViewGroup viewGroup, FragmentManager fragmentManager);
}

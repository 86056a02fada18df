/*
 * Page view whose only working part is its root: initView inflates the collection_my layout and
 * getRootView returns it. The loading, state, blank and retry callbacks take no action, and
 * getPageDelegate returns null, so callers get no items adapter from it.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.base.ViewHolder;
import com.tencent.mv.view.base.adapter.recycler.ItemsAdapter;
import com.tencent.mv.view.module.recommend.vm.RecommendPageView;
import com.tencent.mv.view.module.videolist.LoadMoreListener;
import com.tencent.mv.widget.blankView.RefreshListener;

public class RecommendItemView extends ViewHolder implements RecommendPageView<Object> {
    @Override
    public void initView(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the view is not added to viewGroup here; viewGroup only
        // supplies layout parameters, and view stays null until this runs.
        view = inflater.inflate(LayoutIds.collection_my, viewGroup, false);
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public View getRootView() {
        return view;
    }

    @Override
    public void setRetryListener(LoadMoreListener listener) {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void showState(boolean isNoMore, boolean enableLoadMore, String message) {

    }

    @Override
    public void showBlank(int type, String blankMessage, String blankSubMessage, String buttonMessage, int blankPicResId) {

    }

    @Override
    public void hideBlank() {

    }

    @Override
    public void setBlankState(RefreshListener refreshListener) {

    }

    @Override
    public ItemsAdapter<Object> getPageDelegate() {
        return null;
    }
}

/*
 * Switches the adapter of ProfileVideoController between scrolling and idle modes as the
 * RecyclerView scroll state changes. When idle or on a fast device, it calls applyIcon. When
 * scrolling on a slower device, it cancels pending HTTP cache requests.
 */
package com.tencent.mv.module.profile.controller;

import android.support.v7.widget.RecyclerView;

import com.tencent.component.utils.CpuUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FollowListScrollListener extends RecyclerView.OnScrollListener {

    final ProfileVideoController owner;

    FollowListScrollListener(ProfileVideoController owner) {
        this.owner = owner;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState){
            case RecyclerView.SCROLL_STATE_IDLE:
                owner.adapter.setScrolling(false);
                owner.applyIcon();
                owner.registerListeners();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // Only more than 4 cores counts as fast. On 8 cores a drag keeps loading, while on
                // exactly 4 cores it marks scrolling and cancels the requests.
                if (CpuUtils.getCoreCount() > 4) {
                    owner.adapter.setScrolling(false);
                    owner.applyIcon();
                } else {
                    owner.adapter.setScrolling(true);
                    AppContext.getHttpCache().cancelAll();
                }
                break;
            // A fling always marks scrolling and cancels pending requests, whatever the core
            // count.
            case RecyclerView.SCROLL_STATE_SETTLING:
                owner.adapter.setScrolling(true);
                AppContext.getHttpCache().cancelAll();
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}

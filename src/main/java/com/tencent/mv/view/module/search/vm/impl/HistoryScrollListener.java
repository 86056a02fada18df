/*
 * Scroll listener on the search result list that sets the result adapter's show-more flag
 * according to the scroll state. Whenever it sets the flag to true, it also calls cancelAll on the
 * app's HTTP cache.
 */
package com.tencent.mv.view.module.search.vm.impl;

import android.support.v7.widget.RecyclerView;

import com.tencent.component.utils.CpuUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HistoryScrollListener extends RecyclerView.OnScrollListener {

    final SearchViewImpl owner;

    HistoryScrollListener(SearchViewImpl owner) {
        this.owner = owner;
        Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            // Once scrolling stops, the flag is cleared and the covers of the visible video rows
            // are refreshed.
            case RecyclerView.SCROLL_STATE_IDLE: {
                owner.resultAdapter.setShowMore(false);
                owner.refreshVisibleHolders();
            }
            break;
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                // On devices with more than four cores a drag is handled like idle; otherwise a
                // drag, like a fling, sets the flag and cancels requests.
                if (CpuUtils.getCoreCount() > 4) {
                    owner.resultAdapter.setShowMore(false);
                    owner.refreshVisibleHolders();
                } else {
                    owner.resultAdapter.setShowMore(true);
                    AppContext.getHttpCache().cancelAll();
                }
            }
            break;
            case RecyclerView.SCROLL_STATE_SETTLING: {
                owner.resultAdapter.setShowMore(true);
                AppContext.getHttpCache().cancelAll();
            }
            break;
            default:
                break;
        }
    }
}

/*
 * Forwards the result list's load-more event to the suggestion listener along with the current
 * input text, and does nothing when no suggestion listener has been set.
 */
package com.tencent.mv.view.module.search.vm.impl;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LoadMoreListener implements OnLoadMoreListener {

    final SearchViewImpl owner;

    LoadMoreListener(SearchViewImpl owner) {
        this.owner = owner;
        Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
    }

    @Override
    public void onLoadMore() {
        if (owner.suggestionListener != null) {
            owner.suggestionListener.onLoadMore(owner.getKeyword());
        }
    }


}

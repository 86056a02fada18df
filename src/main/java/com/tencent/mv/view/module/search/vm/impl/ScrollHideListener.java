/*
 * Hides the soft keyboard whenever the scroll state of a list it is attached to changes;
 * SearchViewImpl shares one instance between the history and association lists.
 */
package com.tencent.mv.view.module.search.vm.impl;

import android.support.v7.widget.RecyclerView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Hide input method when scrolled
 */
class ScrollHideListener extends RecyclerView.OnScrollListener {
    final SearchViewImpl owner;
    ScrollHideListener(SearchViewImpl owner) {
        this.owner = owner;
        Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        owner.hideKeyboard();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}

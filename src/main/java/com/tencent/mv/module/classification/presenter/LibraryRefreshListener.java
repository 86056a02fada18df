/*
 * Forwards the list view's pull-to-refresh to LibraryFragment.refresh, which asks TinListService
 * for the first page from the network only, skipping the cache.
 */
package com.tencent.mv.module.classification.presenter;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LibraryRefreshListener implements OnRefreshListener {
    final LibraryFragment owner;

    LibraryRefreshListener(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onRefresh() {
        this.owner.refresh();
    }
}

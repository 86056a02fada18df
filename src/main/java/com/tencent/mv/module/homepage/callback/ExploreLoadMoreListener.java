/*
 * Forwards the list's load-more gesture to the owning ExploreFragment, which requests the next
 * explore page for its uid with the stored seed.
 */
package com.tencent.mv.module.homepage.callback;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ExploreLoadMoreListener implements OnLoadMoreListener {

    final ExploreFragment owner;

    ExploreLoadMoreListener(ExploreFragment owner) {
        this.owner = owner;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onLoadMore() {
        owner.loadNextPage(owner.uid);
    }

}

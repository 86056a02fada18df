/*
 * Ends both the refresh and load-more states of the owner's list in error mode, using the backend
 * error string, without any response to inspect.
 */
package com.tencent.mv.module.homepage.callback;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.homepage.StringRes;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RefreshErrorRunnable implements Runnable {
    final StarRankFragment owner;

    @Override
    public void run()
    {
        // listView must already be set when this runs, since it is used without a null check.
        owner.listView.setRefreshFinish(owner.isLoading);
        owner.listView.finishLoadMore(owner.isLoading, true, AppContext.getResources().getString(StringRes.backend_error_text));
    }

    RefreshErrorRunnable(StarRankFragment starrankfragment) {
        owner = starrankfragment;
        // prevents pre-verification of this class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }
}

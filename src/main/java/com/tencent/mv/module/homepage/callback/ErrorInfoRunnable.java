/*
 * Ends the owner's refresh and load-more states with the message carried by an ErrorInfo; the
 * current isLoading value is passed to both calls.
 */
package com.tencent.mv.module.homepage.callback;

import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ErrorInfoRunnable implements Runnable
{

    @Override
    public void run()
    {
        // The run does nothing whenever listView is null.
        if (owner.listView != null)
        {
            owner.listView.setRefreshFinish(owner.isLoading);
            owner.listView.finishLoadMore(owner.isLoading, true, errorInfo.getMessage());
        }
    }

    final StarRankFragment owner;
    final ErrorInfo errorInfo;

    ErrorInfoRunnable(StarRankFragment starrankfragment, ErrorInfo errorinfo) {
        owner = starrankfragment;
        errorInfo = errorinfo;
        // prevents pre-verification of this class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }
}

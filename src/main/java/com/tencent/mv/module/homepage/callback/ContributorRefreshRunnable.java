/*
 * Appends a further page of contributors from a response to the owner's adapter and ends the
 * load-more state, or shows the backend error text when the response is null.
 */
package com.tencent.mv.module.homepage.callback;

import GARNERIX.GetContributorListRsp;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.homepage.StringRes;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ContributorRefreshRunnable implements Runnable {
    final StarRankFragment owner;
    final GetContributorListRsp response;

    @Override
    public void run()
    {
        if (response == null)
        {
            owner.listView.setRefreshFinish(owner.isLoading);
            owner.listView.finishLoadMore(owner.isLoading, true, AppContext.getResources().getString(StringRes.backend_error_text));
            QZoneLog.error(StarRankFragment.TAG, "rsp null.");
        } else
        {
            // Without commonInfo, isLoading keeps its earlier value and is passed on as it is.
            if (response.commonInfo != null)
                owner.isLoading = response.commonInfo.hasMore > 0;
            if (response.conttributorList != null)
                owner.adapter.addContributors(response.conttributorList);
            // Runs even when the list is null, so load-more is finished every time; false and an
            // empty message mark a finish without error.
            owner.listView.finishLoadMore(owner.isLoading, false, "");
        }
    }

    ContributorRefreshRunnable(StarRankFragment starrankfragment, GetContributorListRsp getcontributorlistrsp) {
        owner = starrankfragment;
        response = getcontributorlistrsp;
        // prevents pre-verification of this class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }
}

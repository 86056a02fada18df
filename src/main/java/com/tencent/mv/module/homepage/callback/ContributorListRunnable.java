/*
 * Applies a contributor-list response to the owner's header, top-three view, notice container and
 * adapter, or puts the list into its error state when the response is null.
 */
package com.tencent.mv.module.homepage.callback;

import GARNERIX.GetContributorListRsp;

import android.view.View;

import com.tencent.component.utils.event.Event;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.homepage.StringRes;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ContributorListRunnable implements Runnable {
    final StarRankFragment owner;
    final GetContributorListRsp response;
    final Event event;

    @Override
    public void run()
    {
        int i;
        if (response == null)
        {
            QZoneLog.error(StarRankFragment.TAG, "rsp null.");
            owner.listView.setRefreshFinish(owner.isLoading);
            owner.listView.finishLoadMore(owner.isLoading, true, AppContext.getResources().getString(StringRes.backend_error_text));
        } else
        {
            // isLoading keeps its previous value when commonInfo is absent; otherwise it becomes
            // true only for a positive hasMore.
            if (response.commonInfo != null)
                owner.isLoading = response.commonInfo.hasMore > 0;
            // Only an event whose what is 2 ends the pull-to-refresh state here.
            if (event.what == 2)
                owner.listView.setRefreshFinish(owner.isLoading);
            owner.headerView.setStarTotal(response.totalGift);
            owner.headerView.setSendStarNum(response.hasSentCnt);
            if (owner.video != null)
                owner.headerView.setVideo(owner.video);
            int j = 0;
            if (response.conttributorList != null)
                j = response.conttributorList.size();
            // Slots 0 to 2 always receive a value, either a contributor or null, so old entries
            // are cleared; with 2 contributors, slot 2 gets null.
            for (i = 0; i < 3; i++)
                if (i < j)
                    owner.topRankView.setContributor(response.conttributorList.get(i), i);
                 else
                    owner.topRankView.setContributor(null, i);

            if (j < 3)
            {
                owner.notifyDescContainer.setVisibility(View.VISIBLE);
            } else
            {
                owner.notifyDescContainer.setVisibility(View.GONE);
                // Entries after the first three go to the adapter: with 5 contributors, items 3
                // and 4 are set; with exactly 3, the adapter is left untouched.
                if (j > 3)
                    owner.adapter.setContributors(response.conttributorList.subList(3, response.conttributorList.size()));
            }
        }
    }

    ContributorListRunnable(StarRankFragment starrankfragment, GetContributorListRsp getcontributorlistrsp, Event event) {
        owner = starrankfragment;
        response = getcontributorlistrsp;
        this.event = event;
        // prevents pre-verification of this class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }
}

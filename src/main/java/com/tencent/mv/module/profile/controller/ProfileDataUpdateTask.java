/*
 * Runnable that applies a GetUserProfileRsp to ProfileLikeFragment. It may replace the stored
 * profile, gives the list for the page named by requestPage to the mv or album page, and then
 * updates tab counts and finishes the request. isRefresh chooses between replacing and appending
 * the list, isLoadMore is passed on as the has-more flag, isFirstLoad reaches only the replace
 * path, and notifyDone goes to finishRequest.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.GetUserProfileRsp;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProfileDataUpdateTask
    implements Runnable
{

    final ProfileLikeFragment controller;
    final GetUserProfileRsp profileRsp;
    final boolean isRefresh;
    final boolean isLoadMore;
    final boolean isFirstLoad;
    final boolean notifyDone;

    ProfileDataUpdateTask(ProfileLikeFragment fragment, GetUserProfileRsp rsp, boolean refresh, boolean loadMore, 
            boolean firstLoad, boolean notify)
    {
        controller = fragment;
        profileRsp = rsp;
        isRefresh = refresh;
        isLoadMore = loadMore;
        isFirstLoad = firstLoad;
        notifyDone = notify;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        if (!controller.isActivityFinished())
        {
            if (profileRsp != null)
            {
                // The profile is replaced only on a refresh that carries one, so an append keeps
                // the counts already held.
                if (profileRsp.profile != null && isRefresh)
                    controller.profile = profileRsp.profile;
                // The target list follows requestPage, not currentPage. Values other than 0 and 1
                // update no list but still reach the count update below.
                switch (controller.requestPage)
                {
                case 1:
                    if (isRefresh)
                        controller.albumEditFragment.onItemsLoaded(profileRsp.videoSetList, isLoadMore, isFirstLoad);
                    else
                        controller.albumEditFragment.onItemsAppended(profileRsp.videoSetList, isLoadMore);
                    break;

                case 0:
                    if (isRefresh)
                        controller.mvEditFragment.setVideoListWithRefresh(profileRsp.videoList, isLoadMore, isFirstLoad);
                    else
                        controller.mvEditFragment.appendVideoList(profileRsp.videoList, isLoadMore);
                    break;
                }
            }
            // These two calls also run when profileRsp is null, so the request is still finished
            // and the loading state can end.
            controller.updateTabCounts();
            controller.finishRequest(notifyDone);
        }
    }
}

/*
 * Applies one page of the user profile response to the follow list.
 * UserFollowFragment.postArtistList posts it for pages from the cache and from the network.
 * Depending on fromCache, it replaces the list or appends to it. It then re-checks the empty view.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.GetUserProfileRsp;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FirstPageRefreshTask implements Runnable {

    final UserFollowFragment owner;
    final GetUserProfileRsp rsp;
    final boolean fromCache, hasMore, fromNetwork, requestDone;

    FirstPageRefreshTask(
            UserFollowFragment owner,
            GetUserProfileRsp rsp,
            boolean fromCache,
            boolean hasMore,
            boolean fromNetwork,
            boolean requestDone) {
        this.owner = owner;
        this.rsp = rsp;
        this.fromCache = fromCache;
        this.hasMore = hasMore;
        this.fromNetwork = fromNetwork;
        this.requestDone = requestDone;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (owner.applySubTitle()) {
            return;
        }
        // A null rsp comes from parseProfileRsp when the event has no profile entry; the list is
        // then kept, but the empty view is still updated.
        if (rsp != null) {
            // First pages arrive with fromCache true and replace the list. Next pages arrive with
            // false and are appended. For example, a first page of 20 followed by a next page of
            // 20 shows 40.
            if (fromCache) {
                owner.followListFragment.setArtistListWithRefresh(rsp.artistList, hasMore, fromNetwork);
            } else {
                owner.followListFragment.appendArtistList(rsp.artistList, hasMore);
            }
        }
        // When requestDone is false, for example on a next page, updateEmptyView does nothing.
        owner.updateEmptyView(requestDone);
    }
}

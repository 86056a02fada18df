/*
 * Applies an explore first-page result to the owning ExploreFragment's view and to its shared
 * paging state. handleFirstPage builds it on the event thread and passes it to postRunnable, so
 * all reads and writes of owner.view, hasMore and seed happen in run. A null feed changes no data,
 * but the refresh and blank-state steps still run.
 */
package com.tencent.mv.module.homepage.callback;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.homepage.StringRes;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.ExploreFeedData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ExploreFirstPageTask implements Runnable {

    final ExploreFeedData feed;
    final boolean refresh;
    final int type;
    final ExploreFragment owner;

    ExploreFirstPageTask(ExploreFragment owner, ExploreFeedData feed, boolean refresh, int type) {
        this.owner = owner;
        this.feed = feed;
        this.refresh = refresh;
        this.type = type;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (feed != null) {
            if (feed.mCommonInfo != null) {
                // Without common info, hasMore keeps its previous value. For example, a server
                // hasMore of 3 gives true and 0 gives false.
                owner.hasMore = feed.mCommonInfo.hasMore > 0 ? true : false;
            }
            if (feed.mVideoGroupList != null) {
                // Both inserts go to index 0, so the banner, added second, ends up first: banner,
                // then solid entrance, then the server groups. mSolidEntraceListData is read
                // without a null check whenever mVideoGroupList is present.
                if (feed.mSolidEntraceListData.mExplorerSolidEntranceList != null && !feed.mSolidEntraceListData.mExplorerSolidEntranceList.isEmpty()) {
                    feed.mVideoGroupList.add(0, feed.mSolidEntraceListData);
                }
                if (feed.mBannerData != null) {
                    feed.mVideoGroupList.add(0, feed.mBannerData);
                }
                if (refresh) {
                    owner.view.setRefreshFinished(owner.hasMore);
                }
                owner.view.setVideoGroups(feed.mVideoGroupList);
            }
            // The seed is kept on the fragment and sent back by its later first-page and next-page
            // requests.
            owner.seed = feed.mSeed;
        }
        if (refresh) {
            owner.view.setRefreshFinished(owner.hasMore);
        }
        // type is the event code, so only code 2 reaches the blank-state step.
        if (type == 2) {
            if (owner.view.hasVideoGroups()) {
                owner.view.showBlankTip(1,
                        AppContext.getResources().getString(StringRes.backend_error_text), "");
            } else {
                owner.view.hideBlankView();
            }
        }
    }
}

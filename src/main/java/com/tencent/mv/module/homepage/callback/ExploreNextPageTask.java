/*
 * Applies an explore next-page result, as the task posted by handleNextPage. New groups are
 * appended to the view, and hasMore and seed are updated for the following request.
 */
package com.tencent.mv.module.homepage.callback;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.homepage.StringRes;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.ExploreFeedData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ExploreNextPageTask implements Runnable {

    final ExploreFragment owner;
    final ExploreFeedData feed;

    ExploreNextPageTask(ExploreFragment owner, ExploreFeedData feed) {
        this.owner = owner;
        this.feed = feed;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (feed != null) {
            if (feed.mCommonInfo != null) {
                // Without common info, the previous hasMore is kept.
                owner.hasMore = feed.mCommonInfo.hasMore > 0 ? true : false;
            }
            if (feed.mVideoGroupList != null) {
                owner.view.appendVideoGroups(feed.mVideoGroupList);
            }
            owner.seed = feed.mSeed;
        }
        // Runs even for a null feed, so the load-more indicator always ends with the current
        // hasMore.
        owner.view.setLoadMoreState(owner.hasMore, false, null);
        if (owner.view.hasVideoGroups()) {
            owner.view.showBlankTip(1,
                    AppContext.getResources().getString(StringRes.backend_error_text), "");
        } else {
            owner.view.hideBlankView();
        }
    }
}

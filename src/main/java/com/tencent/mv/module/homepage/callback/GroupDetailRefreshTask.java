/*
 * Applies a first-page or refreshed group-detail response to a GroupDetailFragment. It replaces
 * the adapter's videos or video sets and updates hasMore. It can also update the blank view and
 * end the refresh indicator; refreshType and refresh decide which of these two steps run.
 */
package com.tencent.mv.module.homepage.callback;

import GARNERIX.GetGroupDetailRsp;

import android.view.View;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.homepage.StringRes;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class GroupDetailRefreshTask implements Runnable {

    final GetGroupDetailRsp rsp;
    final int refreshType;
    final boolean refresh;
    final GroupDetailFragment owner;

    GroupDetailRefreshTask(GroupDetailFragment owner, GetGroupDetailRsp rsp, int refreshType, boolean refresh) {
        this.owner = owner;
        this.rsp = rsp;
        this.refreshType = refreshType;
        this.refresh = refresh;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (rsp == null) {
            QZoneLog.error(GroupDetailFragment.TAG, "rsp null.");
            // On a null response, the refresh indicator ends whatever the refresh flag says, and
            // the list and blank view are left as they are.
            owner.swipeRecyclerView.setRefreshFinish(owner.hasMore);
        } else {
            if (rsp.commonInfo != null) {
                owner.hasMore = rsp.commonInfo.hasMore > 0 ? true : false;
            }
            // set replaces the adapter content, unlike the append used by GroupDetailFinishTask.
            if (owner.videoGroupType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO_SET) {
                if (rsp.videoSetList != null) {
                    owner.adapter.setVideoSets(rsp.videoSetList);
                }
            } else {
                if (rsp.videoList != null) {
                    owner.adapter.setVideos(rsp.videoList);
                }
            }

            // The empty state is reconsidered only for refreshType 2. An empty adapter shows the
            // no-content text and subtext; otherwise the blank view is hidden.
            if (refreshType == 2) {
                if (owner.adapter.isEmpty()) {
                    owner.blankView.show(1, AppContext.getResources().getString(
                            StringRes.mv_library_mv_list_no_content_text), AppContext.getResources().getString(
                            StringRes.mv_library_mv_list_no_content_subtext));
                } else {
                    owner.blankView.setVisibility(View.GONE);
                }
            }

            if (refresh) {
                owner.swipeRecyclerView.setRefreshFinish(owner.hasMore);
            }
        }
    }
}

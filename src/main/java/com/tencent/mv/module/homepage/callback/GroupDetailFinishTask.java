/*
 * Applies a group-detail next-page response to a GroupDetailFragment. It appends video sets or
 * videos depending on the fragment's group type, then ends the load-more state.
 */
package com.tencent.mv.module.homepage.callback;

import GARNERIX.GetGroupDetailRsp;

import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class GroupDetailFinishTask implements Runnable {

    final GetGroupDetailRsp rsp;
    final GroupDetailFragment owner;

    GroupDetailFinishTask(GroupDetailFragment owner, GetGroupDetailRsp rsp) {
        this.owner = owner;
        this.rsp = rsp;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (rsp == null) {
            // A null response leaves hasMore unchanged but still ends the load-more state.
            owner.swipeRecyclerView.finishLoadMore(owner.hasMore, false, null);
        } else {
            if (rsp.commonInfo != null) {
                owner.hasMore = rsp.commonInfo.hasMore > 0 ? true : false;
            }
            // Only the list matching videoGroupType is read; the other list in the response is
            // ignored.
            if (owner.videoGroupType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO_SET) {
                if (rsp.videoSetList != null) {
                    owner.adapter.appendVideoSets(rsp.videoSetList);
                }
            } else {
                if (rsp.videoList != null) {
                    owner.adapter.appendVideos(rsp.videoList);
                }
            }
            // finishLoadMore runs after the append, so it sees the updated hasMore.
            owner.swipeRecyclerView.finishLoadMore(owner.hasMore, false, null);
        }
    }
}

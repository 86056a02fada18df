/*
 * Reads and flips the follow flag of a recommend item's first artist, keeping that artist's fan
 * count in step.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import com.tencent.mv.view.module.recommend.vm.RecommendItem;

class FollowHelper {

    private FollowHelper() {

    }

    static boolean hasFollowed(RecommendItem item) {
        // Any null or empty link in the feed, video and artist chain yields false.
        return item.getFeedItem() != null
                && item.getFeedItem().video != null
                && item.getFeedItem().video.artistList != null
                && !item.getFeedItem().video.artistList.isEmpty()
                && item.getFeedItem().video.artistList.get(0) != null
                && item.getFeedItem().video.artistList.get(0).hasFollow != 0;
    }


    static void toggleFollowState(RecommendItem item) {
        if (item.getFeedItem() != null
                && item.getFeedItem().video != null
                && item.getFeedItem().video.artistList != null
                && !item.getFeedItem().video.artistList.isEmpty()
                && item.getFeedItem().video.artistList.get(0) != null) {
            // Any nonzero flag counts as followed. Flag 0 with 10 fans becomes 1 with 11, and
            // toggling again gives 0 with 10. If the chain is broken, nothing changes.
            boolean nowFollowed = item.getFeedItem().video.artistList.get(0).hasFollow == 0;
            item.getFeedItem().video.artistList.get(0).hasFollow = (byte) (nowFollowed ? 1 : 0);
            item.getFeedItem().video.artistList.get(0).fansCount += (nowFollowed ? 1 : -1);
        }
    }

}

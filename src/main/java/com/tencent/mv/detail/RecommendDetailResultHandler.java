/*
 * Turns the recommend-detail response into the feed list. An interim response is stashed in
 * detailRsp. The final call uses its own response, or the stashed one when it has none, and builds
 * a RecommendItem for the head feed and one per item of each non-null detail list, recording a
 * source name for each. It then gives the items to the adapter and the videos to the play list,
 * and posts selection of the first item 300 ms later through RecommendSelectTask.
 */
package com.tencent.mv.detail;

import GARNERIX.GetRecommendFeedDetailRsp;
import GARNERIX.RecommendFeedDetail;
import GARNERIX.RecommendFeedItem;
import GARNERIX.Video;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.recommend.vm.RecommendItem;

import java.util.ArrayList;
import java.util.List;

class RecommendDetailResultHandler implements RecommendFeedDetailCallback {

    final MVDetailFragment detailFragment;

    RecommendDetailResultHandler(MVDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onRecommendFeedDetailLoaded(GetRecommendFeedDetailRsp rsp, boolean isInterim) {
        QZoneLog.debug(MVDetailFragment.logTag, "onRecommendDetailResult, rsp=" + rsp + ", fromCache=" + isInterim);
        if (isInterim) {
            detailFragment.detailRsp = rsp;
            return;
        }

        // A null final response falls back to the interim one, so interim A followed by a final
        // null gives A. detailRsp is cleared either way, so a stash never carries over to a later
        // final call.
        rsp = rsp != null ? rsp : detailFragment.detailRsp;
        // clear
        detailFragment.detailRsp = null;
        detailFragment.recommendRsp = rsp;

        if (rsp == null) {
            QZoneLog.warn(MVDetailFragment.logTag, "get recommend detail failed");
            detailFragment.feedAdapter.showError("加载失败");
        } else {
            List<RecommendItem> items = new ArrayList<>();
            List<Video> videos = new ArrayList<Video>();  // videos for play list
            RecommendItem recommendItem;
            // head one
            recommendItem = new RecommendItem(0);
            recommendItem.setFeedItem(rsp.feedItem);
            items.add(recommendItem);
            // The head item gets source name 0 and its video goes first in the play list, so items
            // and videos stay in the same order and indices.
            detailFragment.itemSourceNames.put(recommendItem, "0");
            videos.add(rsp.feedItem.video);

            // recommend list
            int pos = 1;
            int firstRecommend;
            String reportId = "";
            for (RecommendFeedDetail detail : rsp.feedDetailList) {
                if (detail.feedItemList == null) {
                    continue;
                }
                // Only the first item of each detail list carries the section title, and that
                // detail's reportId becomes the source name for all of its items. For example,
                // lists of 2 and 3 items get positions 1–2 and 3–5.
                firstRecommend = 1;
                for (RecommendFeedItem item : detail.feedItemList) {
                    recommendItem = new RecommendItem(pos++);
                    recommendItem.setFeedItem(item);
                    if (firstRecommend == 1) {
                        recommendItem.setTips(detail.title);
                        firstRecommend = 0;
                        // record report id
                        reportId = detail.reportId;
                    }
                    items.add(recommendItem);
                    detailFragment.itemSourceNames.put(recommendItem, reportId);
                    videos.add(item.video);
                }
            }

            MvPlayerManager.getInstance().setPlaybackListener(detailFragment.playbackCallback);

            detailFragment.feedAdapter.setFeeds(items);

            // select the first one
            detailFragment.postRunnableDelayed(new RecommendSelectTask(this, items), 300);

            // report
            detailFragment.reportParams.clear();
            // items.get(0) is always the head item, since it was added first.
            detailFragment.reportParams.put(20, "" + items.get(0).getFeedItem().video.videoId);
            ReportUtils.reportClick("202", "129",
                    "129001", detailFragment.reportParams);

            // notify play list
            VideoDetailManager.getInstance().setPlayListVideos(videos);
        }
    }

}

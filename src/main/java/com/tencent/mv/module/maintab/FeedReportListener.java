/*
 * Reports an exposure for each feed item the list view hands over through its selection callback,
 * at most once per video id or video-set id for the life of the fragment. Reported ids are
 * recorded in the fragment's reportedVideoIds and reportedVideoSetIds maps, which this class reads
 * and writes directly. Those maps therefore act as dedupe state shared with the fragment.
 */
package com.tencent.mv.module.maintab;

import GARNERIX.Feed;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.recommend.vm.SelectionCallback;

import java.util.HashMap;
import java.util.Map;

class FeedReportListener implements SelectionCallback<Feed> {
    final RecommendFragment fragment;

    FeedReportListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValue(Feed feed) {
        // Video ids are stored as strings, so the lookup must use String.valueOf exactly as the
        // put below does, or a seen id would not match.
        if (null != feed && feed.type == 0 && null != feed.video && !fragment.reportedVideoIds.containsKey(String.valueOf(feed.video.videoId))) {
            Map<Integer, String> infoMap = new HashMap<Integer, String>();
            infoMap.put(2, "202");
            infoMap.put(3, "104");
            infoMap.put(4, "104008");

            infoMap.put(20, String.valueOf(feed.video.videoId));
            infoMap.put(27, feed.recommendType);
            infoMap.put(24, String.valueOf(feed.type));
            infoMap.put(28, String.valueOf(feed.video.videoId));

            ReportUtils.reportFields(infoMap);
            fragment.reportedVideoIds.put(String.valueOf(feed.video.videoId), 1);
        } else if (null != feed && feed.type == 1 && null != feed.videoSet && !fragment.reportedVideoSetIds.containsKey(feed.videoSet.videoSetId)) {
            Map<Integer, String> infoMap = new HashMap<Integer, String>();
            infoMap.put(2, "202");
            infoMap.put(3, "104");
            infoMap.put(4, "104008");

            infoMap.put(27, feed.recommendType);
            infoMap.put(24, String.valueOf(feed.type));
            infoMap.put(28, feed.videoSet.videoSetId);

            ReportUtils.reportFields(infoMap);
            // Marking only after reporting means a repeated callback for the same set sends
            // nothing.
            fragment.reportedVideoSetIds.put(feed.videoSet.videoSetId, 1);
        }
    }
}

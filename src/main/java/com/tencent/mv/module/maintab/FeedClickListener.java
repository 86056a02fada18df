/*
 * Handles taps on recommendation feed items. A single-video feed (type 0) or a video-set feed
 * (type 1) is first reported with fixed codes through ReportUtils. It is then opened through
 * TabLauncher with a Bundle of detail keys. Feeds of any other type, or whose video or videoSet is
 * null, are ignored.
 */
package com.tencent.mv.module.maintab;

import GARNERIX.Feed;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.recommend.vm.OnFeedItemClickListener;

import java.util.HashMap;
import java.util.Map;

class FeedClickListener implements OnFeedItemClickListener {
    final RecommendFragment fragment;

    FeedClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeedClick(View v, Feed feed) {
        // The null checks guard the field reads below, and the type decides both the report fields
        // and which launcher method runs.
        if (null != feed && feed.type == 0 && null != feed.video) {
            Map<Integer, String> infoMap = new HashMap<Integer, String>();
            infoMap.put(2, "201");
            infoMap.put(3, "104");
            infoMap.put(4, "104009");

            infoMap.put(20, String.valueOf(feed.video.videoId));
            infoMap.put(27, feed.recommendType);
            infoMap.put(24, String.valueOf(feed.type));
            // The video id is written under both key 20 and key 28, while the set branch fills
            // only key 28, with the set id.
            infoMap.put(28, String.valueOf(feed.video.videoId));

            ReportUtils.reportFields(infoMap);

            Bundle data = new Bundle();
            data.putLong(DetailKeys.VID, feed.video.videoId);
            data.putString(DetailKeys.SOURCEID, "3");
            data.putString(DetailKeys.IN_RECOMMEND_TYPE, feed.recommendType);
            TabLauncher.getInstance().openVideo(data);
        } else if (null != feed && feed.type == 1 && null != feed.videoSet) {
            Map<Integer, String> infoMap = new HashMap<Integer, String>();
            infoMap.put(2, "201");
            infoMap.put(3, "104");
            infoMap.put(4, "104009");

            infoMap.put(27, feed.recommendType);
            infoMap.put(24, String.valueOf(feed.type));
            infoMap.put(28, String.valueOf(feed.videoSet.videoSetId));

            ReportUtils.reportFields(infoMap);

            Bundle data = new Bundle();
            // A set is opened by its first video id, with the set id and title added under their
            // own keys.
            data.putLong(DetailKeys.VID, feed.videoSet.firstVideoId);
            data.putString(DetailKeys.SID, feed.videoSet.videoSetId);
            data.putString(DetailKeys.PLAY_LIST_TITLE, feed.videoSet.title);
            data.putString(DetailKeys.SOURCEID, "3");
            data.putString(DetailKeys.IN_PATH, "104");
            TabLauncher.getInstance().openVideoSet(data);
        }
    }
}

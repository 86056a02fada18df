/*
 * Turns a tap on an item in the artist video list into a detail-page launch. The play list is read
 * from the owning fragment at click time: it takes the tab list at owner.currentTab, unwraps it
 * through owner.unwrapVideos, and drops duplicates with CommentLogger. That list goes to
 * TabLauncher together with the tapped video's id and entry path "113".
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Video;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.util.CommentLogger;
import com.tencent.mv.view.base.adapter.recycler.OnItemClickListener;
import com.tencent.mv.view.module.profile.impl.adapter.ArtistVideoItem;
import com.tencent.mv.view.module.profile.impl.adapter.VideoItem;

class ArtistMvItemClickListener implements OnItemClickListener {
    /**
     * Fragment whose videoLists, currentTab and unwrapVideos provide the play list for every
     * click.
     */
    final ArtistMvFragment owner;

    ArtistMvItemClickListener(ArtistMvFragment owner) {
        this.owner = owner;
    }

    /**
     * Both item types open the detail page with the clicked video id and the whole current tab as
     * the play list. The click is reported for any entity, including other types.
     */
    @Override
    public void onItemClick(View view, Object entity, int value, int settings) {
        if (entity instanceof VideoItem) {
            VideoItem videoItem = (VideoItem) entity;
            Video video = videoItem.video;
            Bundle args = new Bundle();
            args.putLong(DetailKeys.VID, video.videoId);
            // The play list reflects the tab selected at click time. currentTab must be a valid
            // index into videoLists, or the array access throws before anything launches.
            args.putSerializable(DetailKeys.PLAY_LIST,
                    CommentLogger.removeDuplicateVideos(owner.unwrapVideos(owner.videoLists[owner.currentTab])));
                    args.putString(DetailKeys.IN_PATH, "113");
                    TabLauncher.getInstance().launchDetail(args);
        } else if (entity instanceof ArtistVideoItem) {
            ArtistVideoItem videoItem = (ArtistVideoItem) entity;
            // ArtistVideoItem wraps its Video one level deeper than VideoItem, so it is reached
            // through video.video.
            Video video = videoItem.video.video;
            Bundle args = new Bundle();
            args.putLong(DetailKeys.VID, video.videoId);
            args.putSerializable(DetailKeys.PLAY_LIST,
                    CommentLogger.removeDuplicateVideos(owner.unwrapVideos(owner.videoLists[owner.currentTab])));
                    args.putString(DetailKeys.IN_PATH, "113");
                    TabLauncher.getInstance().launchDetail(args);
        }
        ReportUtils.reportClick("201", "113", "113105");
    }
}

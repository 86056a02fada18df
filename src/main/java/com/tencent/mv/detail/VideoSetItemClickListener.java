/*
 * Handles taps in the video-set list. Selecting an item highlights it and reloads the detail for
 * that video. The more buttons open the share menu for a video or for the whole set. The set's
 * like button toggles the like after sign-in.
 */
package com.tencent.mv.detail;

import GARNERIX.Video;
import GARNERIX.VideoSet;

import android.view.View;

import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VideoSetItemClickListener implements MVSetListener {
    final VideoDetailFragment fragment;

    VideoSetItemClickListener(final VideoDetailFragment fragment) {
        this.fragment = fragment;
        // Class reference that keeps Dalvik from pre-verifying this class
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void onVideoSelected(Video video, MVSetItemView mvSetItemView) {
        this.fragment.mvSetAdapter.setSelectedVideo(video);
        // The bundle is cleared and rebuilt only if it exists; load is called either way with
        // whatever lastBundle holds.
        if (this.fragment.lastBundle != null) {
            this.fragment.lastBundle.clear();
            this.fragment.lastBundle.putLong(DetailKeys.VID, video.videoId);
            this.fragment.lastBundle.putBoolean(DetailKeys.FROM_SET, true);
        }
        this.fragment.load(this.fragment.lastBundle);
    }

    @Override
    public void onVideoMoreClick(Video video, View anchor) {
        if (video != null) {
            this.fragment.showShareMenu(video.videoShare, video);
            // The anchor is remembered and marked selected only if showShareMenu actually opened
            // the menu.
            if (this.fragment.moreMenu.isShowing()) {
                this.fragment.menuAnchor = anchor;
                this.fragment.menuAnchor.setSelected(true);
            }
        }
    }

    @Override
    public void onSetMoreClick(VideoSet videoSet, View anchor) {
        if (videoSet != null) {
            this.fragment.showShareMenu(videoSet.share, videoSet);
            if (this.fragment.moreMenu.isShowing()) {
                this.fragment.menuAnchor = anchor;
                this.fragment.menuAnchor.setSelected(true);
            }
            ReportUtils.reportClick("201", "112", "112004");
        }
    }

    @Override
    public void onSetLikeClick(VideoSet videoSet, View anchor) {
        // The like toggles on the set, with its anchor view, only when signWithCallback returns
        // true.
        if (SignProxy.getInstance().signWithCallback(this.fragment.getContext(), this.fragment.loginCallback)) {
            this.fragment.toggleLike(null, videoSet, anchor);
        }
    }
}

/*
 * Handles user actions from the video detail UI for VideoDetailFragment. Each callback reads the
 * fragment's current video, bundle or response and routes to reloading, the share menu, profile or
 * home page proxies, the score dialog, or login. Opening the home page or an artist profile also
 * posts a task 100 ms later that pauses the fragment's playback. Several actions send a click
 * report.
 */
package com.tencent.mv.detail;

import GARNERIX.Artist;
import GARNERIX.Video;

import android.os.Bundle;
import android.view.View;

import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.homepage.HomePageProxy;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.score.ScoreDialog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MVDetailActionHandler implements DetailActionListener {
    final VideoDetailFragment detail;

    MVDetailActionHandler(VideoDetailFragment detail) {
        this.detail = detail;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void playVideo(Video video) {
        // The last bundle is emptied and refilled with only the chosen video id. Any other keys,
        // such as the auto-full-screen flag, are dropped before the reload.
        if (detail.lastBundle != null) {
            detail.lastBundle.clear();
            detail.lastBundle.putLong(DetailKeys.VID, video.videoId);
        }
        // The play list is cleared before loading, so the new video starts a fresh list.
        VideoDetailManager.getInstance().clearPlayList();
        detail.load(detail.lastBundle);
    }

    @Override
    public void onSharePanelShown(Video video, View anchor) {
        if (video != null) {
            detail.showShareMenu(video.videoShare, video);
        }
        // The anchor is marked selected only if the more menu is showing after the share menu
        // call. Its reference is kept so the selection can later be undone.
        if (detail.moreMenu.isShowing()) {
            detail.menuAnchor = anchor;
            detail.menuAnchor.setSelected(true);
        }
    }

    @Override
    public void onSwitchFullscreen() {
        detail.detailLayout.toggleComment(true);
    }

    @Override
    public void onOpenFullScreen() {
        ReportUtils.reportClick("201", "109", "109011");
        detail.mvViewController.toggleComment(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DetailKeys.VIDEO, detail.video);
        HomePageProxy.getInstance().openHomePage(bundle);
        // After the home page opens, a task pauses this fragment's playback 100 ms later.
        detail.postRunnableDelayed(new PlayAfterShareTask(this), 100);
    }

    @Override
    public void onArtistClick() {
        // Returns without reporting when there is no video or no artist.
        if (detail.video == null || detail.video.artistList == null || detail.video.artistList.isEmpty())
            return;
        ReportUtils.reportClick("201", "109", "109007");
        Bundle bundle = new Bundle();
        // Only the first artist in the list is opened, passed both by id and as the whole object.
        bundle.putLong("KEY_AID", detail.video.artistList.get(0).artistId);
        bundle.putSerializable("KEY_ARTIST", detail.video.artistList.get(0));
        ProfileProxyInterface.getInstance().openProfile(detail.getActivity(), bundle);
        detail.postRunnableDelayed(new PlayAfterArtistTask(this), 100);
    }

    @Override
    public void onReload() {
        QZoneLog.info(VideoDetailFragment.TAG, "load by reload");
        // Local videos reload by id with an empty second argument and the adapter state set to 1.
        // Others repeat the last load bundle, and nothing happens when that bundle is null.
        if (detail.isLocal) {
            detail.contentAdapter.setState(1);
            detail.loadVideo(detail.video.videoId, "");
        } else if (detail.lastBundle != null) {
            detail.load(detail.lastBundle);
        }
    }

    @Override
    public void onSendStartClicked() {
        // The star panel opens only when the sign-in check returns true. Otherwise the login
        // callback handles the result.
        if (SignProxy.getInstance().signWithCallback(detail.getContext(), detail.loginCallback)) {
            detail.showStarPanel(detail.detailLayout.getBottomBar().findViewById(ResourceIds.send_start));
        }
    }

    @Override
    public void onShowRank() {
        // The score dialog is created once and reused. It is shown only after a detail response
        // has supplied rank messages.
        if(detail.shareDialog == null) {
            detail.shareDialog = new ScoreDialog(detail.getContext());
        }
        if(detail.detailRsp != null) {
            detail.shareDialog.setScores(detail.detailRsp.rankMessage, detail.detailRsp.priorRankMessage);
            detail.shareDialog.show();
        }
    }

    @Override
    public void onFollowArtist() {
        if(detail.video == null || detail.video.artistList == null || detail.video.artistList.isEmpty())
            return;
        if(SignProxy.getInstance().signWithCallback(detail.getContext(), detail.loginCallback)) {
            Artist artist = detail.video.artistList.get(0);
            ProfileProxyInterface.getInstance().openArtistProfile(
                    artist, artist.hasFollow != 1, "MVDetailAdapter", "109");
        }
        // The click is reported even when sign-in did not succeed.
        ReportUtils.reportClick("201", "109", "109046");
    }
}

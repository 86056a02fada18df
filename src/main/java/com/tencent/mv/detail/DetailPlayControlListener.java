/*
 * Reacts to player-control callbacks on the video detail screen by driving the VideoDetailFragment
 * together with the MvPlayerManager and VideoDetailManager singletons. Each method reads and
 * writes the fragment's package-visible fields directly (lastBundle, currentSpec,
 * playingBackground, barrageEnabled, statsParams and others); the listener keeps no state beyond
 * the fragment reference. Switching to another video goes through a rebuilt lastBundle passed to
 * fragment.load. Restarting or resuming the same video goes through MvPlayerManager.play or start.
 * Most actions also send a click report, often after statsParams is cleared and refilled under key
 * 24.
 */
package com.tencent.mv.detail;

import GARNERIX.Video;
import GARNERIX.VideoSpec;

import android.os.Bundle;
import android.view.View;

import com.tencent.app.resources.ColorResources;
import com.tencent.app.resources.ResourceIds;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.service.downloader.MvDownloadTask;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DetailPlayControlListener implements MVPlayerCallback {
    final VideoDetailFragment fragment;

    DetailPlayControlListener(final VideoDetailFragment fragment) {
        this.fragment = fragment;
        // Class reference that keeps Dalvik from pre-verifying this class
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void onStart() {
        ReportUtils.reportClick("201", "109", "109005");
        this.fragment.requestFullScreen();
    }

    @Override
    public void pause() {
        // Steps back to the video that VideoDetailManager lists before currentVideoId, and loads
        // it unless it is missing or is already the current video.
        Video video = VideoDetailManager.getInstance().getPreviousVideo(this.fragment.currentVideoId);
        if (video == null) {
            QZoneLog.debug(VideoDetailFragment.TAG, "next video is null");
        } else if (this.fragment.video == null || video.videoId != this.fragment.video.videoId) {
            QZoneLog.debug(VideoDetailFragment.TAG, "next video is " + video.title);
            if (this.fragment.lastBundle == null) {
                this.fragment.lastBundle = new Bundle();
            }
            // The bundle is reused, so it is cleared first. Otherwise keys such as LOCAL,
            // SPEC_INDEX or AUTOLIKE from the previous load would carry over to the new video.
            this.fragment.lastBundle.clear();
            this.fragment.lastBundle.putLong(DetailKeys.VID, video.videoId);
            // Exit type 2 is written here unconditionally. It is the same value setLocked uses for
            // automatic advances.
            this.fragment.lastBundle.putInt(DetailKeys.EXIT_TYPE, 2);
            // A non-null setDetailRsp means a video set is on screen. The set list's highlight
            // moves to the new video, and the load is flagged as coming from the set.
            if (this.fragment.setDetailRsp != null) {
                this.fragment.lastBundle.putBoolean(DetailKeys.FROM_SET, true);
                this.fragment.mvSetAdapter.setSelectedVideo(video);
            }
            // An Integer tag is taken as the spec index of a local copy, and the whole video
            // object is sent along with it. As in setLocked, the download must have completed.
            if ((video.getTag() instanceof Integer) && MvDownloadManager.getInstance().getVideoState(video) == MvDownloadTask.DownloadState.ENUM_COMPLETE) {
                this.fragment.lastBundle.putInt(DetailKeys.SPEC_INDEX, ((Integer) video.getTag()).intValue());
                this.fragment.lastBundle.putBoolean(DetailKeys.LOCAL, true);
                this.fragment.lastBundle.putSerializable(DetailKeys.VIDEO, video);
            }
            // KEEP_STATE is put after the clear, so every load started from this path carries it.
            this.fragment.lastBundle.putBoolean(DetailKeys.KEEP_STATE, true);
            this.fragment.load(this.fragment.lastBundle);
        } else {
            QZoneLog.debug(VideoDetailFragment.TAG, "next video is current video");
        }
    }

    @Override
    public void setLocked(boolean isAuto) {
        Video video;
        // The target is the next video for an automatic advance, the current video for a manual
        // call in play mode 3, and the next video otherwise. Example: a manual call in mode 3 with
        // fragment.video set yields the same id, so control falls to the last branch and only
        // replays. If fragment.video is null, the null branch is taken instead.
        if (isAuto) {
            video = VideoDetailManager.getInstance().getNextVideo(this.fragment.currentVideoId);
        } else if (VideoDetailManager.getInstance().getPlayMode() == 3) {
            video = this.fragment.video;
        } else {
            video = VideoDetailManager.getInstance().getNextVideo(this.fragment.currentVideoId);
        }
        if (video == null) {
            QZoneLog.debug(VideoDetailFragment.TAG, "next video is null");
        } else if (this.fragment.video == null || video.videoId != this.fragment.video.videoId) {
            QZoneLog.debug(VideoDetailFragment.TAG, "next video is " + video.title);
            if (this.fragment.lastBundle == null) {
                this.fragment.lastBundle = new Bundle();
            }
            this.fragment.lastBundle.clear();
            this.fragment.lastBundle.putLong(DetailKeys.VID, video.videoId);
            // The exit type tells the next load whether the advance was automatic (2) or manual
            // (1).
            this.fragment.lastBundle.putInt(DetailKeys.EXIT_TYPE, isAuto ? 2 : 1);
            if (this.fragment.setDetailRsp != null) {
                this.fragment.lastBundle.putBoolean(DetailKeys.FROM_SET, true);
                this.fragment.mvSetAdapter.setSelectedVideo(video);
            }
            // Same local-copy rule as in pause: a video is loaded from its local copy only if it
            // has an Integer tag and a completed download.
            if ((video.getTag() instanceof Integer) && MvDownloadManager.getInstance().getVideoState(video) == MvDownloadTask.DownloadState.ENUM_COMPLETE) {
                this.fragment.lastBundle.putInt(DetailKeys.SPEC_INDEX, ((Integer) video.getTag()).intValue());
                this.fragment.lastBundle.putBoolean(DetailKeys.LOCAL, true);
                this.fragment.lastBundle.putSerializable(DetailKeys.VIDEO, video);
            }
            this.fragment.lastBundle.putBoolean(DetailKeys.KEEP_STATE, true);
            this.fragment.load(this.fragment.lastBundle);
        } else {
            QZoneLog.debug(VideoDetailFragment.TAG, "next video is current video");
            // When the target is the current video, it is replayed through reset, but only if the
            // player reports a pending start; otherwise nothing changes.
            if (MvPlayerManager.getInstance().isPendingStart()) {
                reset();
            }
        }
    }

    @Override
    public boolean selectSpec(VideoSpec spec) {
        // Picking the spec already in use returns true without touching the player.
        if (spec.specIndex == this.fragment.initialSpec.specIndex) {
            return true;
        }
        // Only the loaded video's specs, plus the -1 entry added by VideoDetailResponseHandler,
        // are accepted. Any other index returns false and leaves playback alone.
        if (this.fragment.specByIndex.containsKey(spec.specIndex)) {
            // The choice is stored in VideoDetailManager, where VideoDetailResponseHandler reads
            // it back through getSavedPlaySpec on later loads.
            VideoDetailManager.getInstance().setSavedVideoSpec(spec.specIndex);
            this.fragment.initialSpec = spec;
            // Index -1 stands for automatic choice and is resolved by selectPlaySpec against the
            // video; a concrete index is used as is.
            this.fragment.currentSpec = this.fragment.initialSpec.specIndex != -1 ? this.fragment.initialSpec : VideoDetailManager.getInstance().selectPlaySpec(this.fragment.video);
            // The URL is looked up through the resolved spec's index, so whatever selectPlaySpec
            // returns must also be a key of specByIndex.
            this.fragment.currentUrl = this.fragment.specByIndex.get(this.fragment.currentSpec.specIndex).url;
            // The player's current position is kept in currentSpecIndex before the player is
            // released below.
            this.fragment.currentSpecIndex = MvPlayerManager.getInstance().getCurrentPosition();
            // saveProgress and reportPlayTime run before stopAndRelease, so both still see the old
            // player.
            MvPlayerManager.getInstance().saveProgress();
            this.fragment.reportPlayTime(true, 3);
            MvPlayerManager.getInstance().stopAndRelease();
            this.fragment.mvView.stop();
            // forcePlay and playCount are reset so the new spec starts like a fresh play; play
            // below receives forcePlay false.
            this.fragment.forcePlay = false;
            this.fragment.playCount = 0;
            this.fragment.playerLayout.setLoading(true);
            this.fragment.playerLayout.updateCover(true, null, this.fragment.getResources().getColor(ColorResources.black));
            MvPlayerManager.getInstance().play(this.fragment.video, this.fragment.currentSpec.specIndex, this.fragment.forcePlay, true);
            return true;
        }
        return false;
    }

    @Override
    public void reset() {
        // Without a detail response there is nothing to replay, so the last request is loaded
        // again. This also covers a detail load that failed, since detailRsp is set only on
        // success.
        if (this.fragment.detailRsp == null) {
            this.fragment.load(this.fragment.lastBundle);
        } else if (this.fragment.currentSpec != null) {
            // playingBackground marks that no stream is active, so the flag is cleared and a full
            // play is started.
            if (this.fragment.playingBackground) {
                this.fragment.playingBackground = false;
                this.fragment.playerLayout.setLoading(true);
                this.fragment.playerLayout.updateCover(true, null, this.fragment.getResources().getColor(ColorResources.black));
                MvPlayerManager.getInstance().play(this.fragment.video, this.fragment.currentSpec.specIndex, this.fragment.forcePlay, true);
            } else if (MvPlayerManager.getInstance().isPendingStart()) {
                if (MvPlayerManager.getInstance().isPrepared()) {
                    // resetMaskPending is set before start, as it is in showControls whenever a
                    // prepared player is started.
                    this.fragment.resetMaskPending = true;
                    MvPlayerManager.getInstance().seekTo(0);
                    MvPlayerManager.getInstance().start();
                    MvPlayerManager.getInstance().flushReport();
                } else {
                    this.fragment.playerLayout.setLoading(true);
                    this.fragment.playerLayout.updateCover(true, null, this.fragment.getResources().getColor(ColorResources.black));
                    MvPlayerManager.getInstance().play(this.fragment.video, this.fragment.currentSpec.specIndex, this.fragment.forcePlay, true);
                }
                // Both pending-start paths end by hiding the finish panel, switching the cover off
                // with the player mask colour and showing the controls.
                this.fragment.playerLayout.setFinishPanel(false, null);
                this.fragment.playerLayout.updateCover(false, null, this.fragment.getResources().getColor(ColorResources.player_mask_color));
                this.fragment.playerLayout.setControlsVisible(true);
            }
        }
    }

    @Override
    public void release() {
        // A portrait video goes through requestFullScreen. A device in landscape (orientation 2)
        // is asked for portrait (1). Otherwise the panel collapses. The report below is sent in
        // all three cases.
        if (this.fragment.portraitVideo) {
            this.fragment.requestFullScreen();
        } else if (this.fragment.getResources().getConfiguration().orientation == 2) {
            this.fragment.getActivity().setRequestedOrientation(1);
        } else {
            this.fragment.onPanelCollapsed();
        }
        ReportUtils.reportClick("201", "109", "109006");
    }

    @Override
    public void showControls(boolean visible) {
        // statsParams is rebuilt on each call: key 24 holds "1" in landscape and "0" otherwise,
        // and both reports below carry it.
        this.fragment.statsParams.clear();
        this.fragment.statsParams.put(24, this.fragment.isLandscape() ? "1" : "0");
        // With no current spec there is nothing to toggle, so the load-failed view is shown.
        if (this.fragment.currentSpec == null) {
            this.fragment.playerLayout.showLoadFailed();
        } else if (MvPlayerManager.getInstance().isPlaying()) {
            MvPlayerManager.getInstance().pause();
            this.fragment.mvView.pause();
            this.fragment.mvView.setPlaying(true);
            this.fragment.playbackPaused = true;
            if (this.fragment.isLandscape()) {
                this.fragment.playerLayout.setPlayControls(true);
                this.fragment.playerLayout.setTopBarVisible(true);
                this.fragment.playerLayout.setAutoHide(false);
                this.fragment.playerLayout.setControlsVisible(true);
                this.fragment.playerLayout.updateCover(true, null, this.fragment.getResources().getColor(ColorResources.player_mask_color));
            }
            ReportUtils.reportClick("201", "109", "109002", this.fragment.statsParams);
        } else {
            ReportUtils.reportClick("201", "109", "109001", this.fragment.statsParams);
            int specificPlay = TinAppConfig.getVideoSetting();
            boolean cellular = NetworkUtils.isMobileNetwork(AppContext.getApplication());
            // Playback is blocked only when all four hold: setting 1, a mobile network, a player
            // that is not suspended, and a spec that is not local. Example: setting 1 on cellular
            // with a downloaded spec passes and reaches the toast below; the same case with a
            // streamed spec and no suspension shows networkAlert instead.
            if (MvPlayerManager.getInstance().isSuspended() || VideoDetailManager.getInstance().isLocalSpec(this.fragment.video, this.fragment.currentSpec) || specificPlay != 1 || !cellular) {
                // Reaching this point with setting 1 on cellular means a suspended player or a
                // local spec let the call through, and a toast is shown.
                if (specificPlay == 1 && cellular) {
                    this.fragment.showToast("当前播放使用流量");
                }
                // A prepared player is simply started. The barrage view resumes only if it is
                // enabled and the fragment is not minimized.
                if (MvPlayerManager.getInstance().isPrepared()) {
                    this.fragment.resetMaskPending = true;
                    MvPlayerManager.getInstance().start();
                    MvPlayerManager.getInstance().flushReport();
                    this.fragment.playerLayout.setFinishPanel(false, null);
                    this.fragment.playerLayout.updateCover(false, null, this.fragment.getResources().getColor(ColorResources.player_mask_color));
                    if (this.fragment.isLandscape()) {
                        this.fragment.playerLayout.setAutoHide(true);
                    }
                    if (this.fragment.barrageEnabled && !this.fragment.isMinimized()) {
                        this.fragment.mvView.resume();
                        this.fragment.mvView.setPlaying(false);
                    }
                } else if (!MvPlayerManager.getInstance().hasDataSource() && this.fragment.video != null) {
                    this.fragment.playerLayout.setLoading(true);
                    this.fragment.playerLayout.updateCover(true, null, this.fragment.getResources().getColor(ColorResources.black));
                    MvPlayerManager.getInstance().play(this.fragment.video, this.fragment.currentSpec.specIndex, this.fragment.forcePlay, true);
                    this.fragment.playingBackground = false;
                }
                this.fragment.playbackPaused = false;
            } else {
                this.fragment.networkAlert.show();
                ReportUtils.reportClick("202", "109", "109048");
            }
        }
    }

    /**
     * Toggles the share panel showing the recommendation view. `gobackVisibility` becomes the goback visibility:
     * 0 (VISIBLE) after completion, 4 (INVISIBLE) otherwise.
     */
    @Override
    public void stop() {
        int gobackVisibility = View.VISIBLE;
        // If the panel is open, it is hidden, and the cover is lifted only while a stream is
        // active.
        if (this.fragment.sharePanel.getVisibility() == View.VISIBLE) {
            this.fragment.sharePanel.setVisibility(View.INVISIBLE);
            if (!this.fragment.playingBackground) {
                this.fragment.playerLayout.updateCover(false, null, this.fragment.getResources().getColor(ColorResources.player_mask_color));
            }
        } else {
            int visibility;
            // Of the four sub-panels only recommend_mv stays visible before the panel itself is
            // shown. The play controls, top bar, top options and UGC panel are hidden behind it.
            this.fragment.sharePanel.findViewById(ResourceIds.recommend_mv).setVisibility(View.VISIBLE);
            this.fragment.sharePanel.findViewById(ResourceIds.fullScreen_share_panel).setVisibility(View.INVISIBLE);
            this.fragment.sharePanel.findViewById(ResourceIds.more_panel).setVisibility(View.INVISIBLE);
            this.fragment.sharePanel.findViewById(ResourceIds.feedback_panel).setVisibility(View.INVISIBLE);
            this.fragment.sharePanel.setVisibility(View.VISIBLE);
            this.fragment.playerLayout.setPlayControls(false);
            this.fragment.playerLayout.setTopBarVisible(false);
            this.fragment.playerLayout.setAutoHide(true);
            this.fragment.playerLayout.setControlsVisible(false);
            this.fragment.playerLayout.setTopOptVisible(false, true);
            this.fragment.fullscreenUgcPanel.setVisibility(View.INVISIBLE);
            if (!this.fragment.playingBackground) {
                // button_panel and closePanel are shown in opposite cases: button_panel (and
                // goback) when the player is pending start, closePanel otherwise.
                View panel = this.fragment.sharePanel.findViewById(ResourceIds.button_panel);
                if (MvPlayerManager.getInstance().isPendingStart()) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.INVISIBLE;
                }
                panel.setVisibility(visibility);
                panel = this.fragment.sharePanel.findViewById(ResourceIds.closePanel);
                if (MvPlayerManager.getInstance().isPendingStart()) {
                    visibility = View.INVISIBLE;
                } else {
                    visibility = View.VISIBLE;
                }
                panel.setVisibility(visibility);
                panel = this.fragment.sharePanel.findViewById(ResourceIds.goback);
                if (!MvPlayerManager.getInstance().isPendingStart()) {
                    gobackVisibility = View.INVISIBLE;
                }
                panel.setVisibility(gobackVisibility);
                this.fragment.playerLayout.updateCover(true, null, this.fragment.getResources().getColor(ColorResources.player_mask_color));
                // The barrage view is stopped while the panel covers the video.
                if (this.fragment.barrageEnabled) {
                    this.fragment.mvView.stop();
                }
            }
        }
        // Key 24 is "1" for this report whether the panel was opened or closed.
        this.fragment.statsParams.clear();
        this.fragment.statsParams.put(24, "1");
        ReportUtils.reportClick("201", "110", "110001", this.fragment.statsParams);
    }

    @Override
    public void enterFullScreen() {
        // Without a loaded video nothing is reported or liked.
        if (this.fragment.video != null) {
            this.fragment.statsParams.clear();
            this.fragment.statsParams.put(24, "1");
            ReportUtils.reportClick("201", "109", "109023", this.fragment.statsParams);
            // The like toggles on fragment.video only when signWithCallback returns true; the
            // fragment's loginCallback is handed to it.
            if (SignProxy.getInstance().signWithCallback(this.fragment.getContext(), this.fragment.loginCallback)) {
                this.fragment.toggleLike(this.fragment.video, null, null);
            }
        }
    }

    @Override
    public void setProgress(float progress) {
        // Seek requests are ignored while a seek is in progress, and a position is applied only to
        // a prepared player.
        if (!MvPlayerManager.getInstance().isSeeking()) {
            // The target is getBufferPercent() scaled by progress and truncated to int. Example:
            // 240000 with progress 0.25 gives 60000, which goes to seekTo and to the comment
            // timeline.
            int position = (int) (MvPlayerManager.getInstance().getBufferPercent() * progress);
            if (MvPlayerManager.getInstance().isPrepared()) {
                MvPlayerManager.getInstance().seekTo(position);
                // mvViewController may be null here, so the comment timeline is synced only when
                // it exists.
                if (this.fragment.mvViewController != null) {
                    this.fragment.mvViewController.adjustCommentTime(position);
                    this.fragment.mvViewController.onTimeUpdate(position, true);
                }
            }
        }
    }

    @Override
    public void setFullScreen(boolean fullscreen) {
        // The same flag sets the fragment's lyric switch and is stored in VideoDetailManager.
        this.fragment.setLyricSwitch(fullscreen);
        VideoDetailManager.getInstance().setLycSwitch(fullscreen);
        this.fragment.statsParams.clear();
        // Key 24 is inverted relative to the argument: "1" when fullscreen is false, "0" when it
        // is true.
        this.fragment.statsParams.put(24, !fullscreen ? "1" : "0");
        ReportUtils.reportClick("201", "109", "109041", this.fragment.statsParams);
    }

    @Override
    public void setCurrentPosition(int state) {
        // Only state 0 has an effect, hiding the UGC panel; other values are ignored.
        if (state == 0) {
            this.fragment.fullscreenUgcPanel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showError() {
        // Toggles the share panel into its full-screen share view. Closing also restores the top
        // options, and unlike stop and retry it lifts the cover without checking
        // playingBackground.
        if (this.fragment.sharePanel.getVisibility() == View.VISIBLE) {
            this.fragment.sharePanel.setVisibility(View.INVISIBLE);
            this.fragment.playerLayout.updateCover(false, null, this.fragment.getResources().getColor(ColorResources.player_mask_color));
            this.fragment.playerLayout.setTopOptVisible(true, true);
            return;
        }
        // Opening shows fullScreen_share_panel and closePanel and hides the other five children,
        // whether or not the player is pending start.
        this.fragment.sharePanel.findViewById(ResourceIds.fullScreen_share_panel).setVisibility(View.VISIBLE);
        this.fragment.sharePanel.findViewById(ResourceIds.closePanel).setVisibility(View.VISIBLE);
        this.fragment.sharePanel.findViewById(ResourceIds.recommend_mv).setVisibility(View.INVISIBLE);
        this.fragment.sharePanel.findViewById(ResourceIds.button_panel).setVisibility(View.INVISIBLE);
        this.fragment.sharePanel.findViewById(ResourceIds.goback).setVisibility(View.INVISIBLE);
        this.fragment.sharePanel.findViewById(ResourceIds.more_panel).setVisibility(View.INVISIBLE);
        this.fragment.sharePanel.findViewById(ResourceIds.feedback_panel).setVisibility(View.INVISIBLE);
        this.fragment.sharePanel.setVisibility(View.VISIBLE);
        this.fragment.fullscreenUgcPanel.setVisibility(View.INVISIBLE);
        this.fragment.playerLayout.updateCover(true, null, this.fragment.getResources().getColor(ColorResources.player_mask_color));
        this.fragment.playerLayout.setPlayControls(false);
        this.fragment.playerLayout.setTopBarVisible(false);
        this.fragment.playerLayout.setAutoHide(true);
        this.fragment.playerLayout.setControlsVisible(false);
        this.fragment.playerLayout.setTopOptVisible(false, true);
        if (this.fragment.barrageEnabled) {
            this.fragment.mvView.stop();
        }
    }

    @Override
    public void setMuted(boolean muted) {
        // Only a true argument refreshes the spec icons; false does nothing.
        if (muted) {
            this.fragment.refreshSpecIcons();
        }
    }

    @Override
    public void retry() {
        int gobackVisibility = View.VISIBLE;
        // Same toggle as stop, but opening shows more_panel. Closing with an active stream and the
        // barrage enabled resumes the barrage view at the player's current position, so comments
        // line up with playback.
        if (this.fragment.sharePanel.getVisibility() == View.VISIBLE) {
            this.fragment.sharePanel.setVisibility(View.INVISIBLE);
            if (!this.fragment.playingBackground) {
                this.fragment.playerLayout.updateCover(false, null, this.fragment.getResources().getColor(ColorResources.player_mask_color));
                if (this.fragment.barrageEnabled) {
                    this.fragment.mvView.resume();
                    this.fragment.mvView.setPlayTime(MvPlayerManager.getInstance().getCurrentPosition());
                    this.fragment.mvView.setPlaying(false);
                }
            }
        } else {
            int visibility;
            this.fragment.sharePanel.findViewById(ResourceIds.more_panel).setVisibility(View.VISIBLE);
            this.fragment.sharePanel.findViewById(ResourceIds.recommend_mv).setVisibility(View.INVISIBLE);
            this.fragment.sharePanel.findViewById(ResourceIds.feedback_panel).setVisibility(View.INVISIBLE);
            this.fragment.sharePanel.findViewById(ResourceIds.fullScreen_share_panel).setVisibility(View.INVISIBLE);
            this.fragment.sharePanel.setVisibility(View.VISIBLE);
            this.fragment.playerLayout.setPlayControls(false);
            this.fragment.playerLayout.setTopBarVisible(false);
            this.fragment.playerLayout.setAutoHide(true);
            this.fragment.playerLayout.setControlsVisible(false);
            this.fragment.playerLayout.setTopOptVisible(false, true);
            this.fragment.fullscreenUgcPanel.setVisibility(View.INVISIBLE);
            if (!this.fragment.playingBackground) {
                View panel = this.fragment.sharePanel.findViewById(ResourceIds.button_panel);
                if (MvPlayerManager.getInstance().isPendingStart()) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.INVISIBLE;
                }
                panel.setVisibility(visibility);
                panel = this.fragment.sharePanel.findViewById(ResourceIds.closePanel);
                if (MvPlayerManager.getInstance().isPendingStart()) {
                    visibility = View.INVISIBLE;
                } else {
                    visibility = View.VISIBLE;
                }
                panel.setVisibility(visibility);
                panel = this.fragment.sharePanel.findViewById(ResourceIds.goback);
                if (!MvPlayerManager.getInstance().isPendingStart()) {
                    gobackVisibility = View.INVISIBLE;
                }
                panel.setVisibility(gobackVisibility);
                this.fragment.playerLayout.updateCover(true, null, this.fragment.getResources().getColor(ColorResources.player_mask_color));
                if (this.fragment.barrageEnabled) {
                    // setPlaying(true) pairs with stopping the view, as showControls does when
                    // pausing; the resume paths set it to false.
                    this.fragment.mvView.stop();
                    this.fragment.mvView.setPlaying(true);
                }
            }
        }
        // This report is sent without statsParams, for both opening and closing.
        ReportUtils.reportClick("201", "109", "109038");
    }

    @Override
    public void hideControls() {
        this.fragment.fullscreenUgcPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isPlaying() {
        // Returns true when there is no video, when the video type is 0, or when the control panel
        // is visible. Only a video of another type with hidden controls yields false.
        return this.fragment.video == null || this.fragment.video.videoType == 0 || this.fragment.playerLayout.getControlPanel().getVisibility() == View.VISIBLE;
    }

    @Override
    public void showLoading(boolean visible) {
        // On every call the controls are pinned visible with auto-hide off, before the barrage
        // switch is handled.
        this.fragment.playerLayout.setPlayControls(true);
        this.fragment.playerLayout.setTopBarVisible(true);
        this.fragment.playerLayout.setAutoHide(false);
        this.fragment.playerLayout.setControlsVisible(true);
        this.fragment.statsParams.clear();
        this.fragment.statsParams.put(24, this.fragment.isLandscape() ? "1" : "0");
        // true turns the barrage on only while the player is playing, syncing the comment timeline
        // to the current position first. If the player is not playing, barrageEnabled keeps its
        // value.
        if (visible) {
            if (MvPlayerManager.getInstance().isPlaying()) {
                this.fragment.mvViewController.onTimeUpdate(MvPlayerManager.getInstance().getCurrentPosition(), true);
                this.fragment.mvViewController.adjustCommentTime(MvPlayerManager.getInstance().getCurrentPosition());
                this.fragment.mvViewController.toggleComment(true);
                this.fragment.mvView.resume();
                this.fragment.mvView.setPlaying(false);
                this.fragment.barrageEnabled = true;
                ReportUtils.reportClick("201", "109", "109003", this.fragment.statsParams);
            }
        } else {
            this.fragment.mvViewController.toggleComment(false);
            this.fragment.mvView.stop();
            this.fragment.barrageEnabled = false;
            ReportUtils.reportClick("201", "109", "109004", this.fragment.statsParams);
        }
        // The resulting flag is stored on every call, including when it did not change.
        VideoDetailManager.getInstance().setBarrageStatus(this.fragment.barrageEnabled);
    }
}

/*
 * Receives player lifecycle callbacks for VideoDetailFragment and translates them into fragment
 * and view state. reportOpen attaches the surface and starts playback. reportClose handles the
 * first rendered frame: it reveals the player, applies pending seeks, syncs barrage comments and
 * decides screen orientation. reportError retries with a growing counter and may switch to a lower
 * spec. reportUrl turns incoming text into portrait and landscape subtitles. The fragment's flags,
 * such as playingBackground, resumePosition and playCount, are shared between these callbacks.
 */
package com.tencent.mv.detail;

import GARNERIX.VideoSpec;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.tencent.app.resources.ColorResources;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PlayerEventHandler implements PlayReporter {

    final VideoDetailFragment detail;

    PlayerEventHandler(VideoDetailFragment detail) {
        this.detail = detail;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void reportOpen() {
        QZoneLog.debug(VideoDetailFragment.TAG, "onPrepared");
        // The surface is handed to the player only if the fragment already has a texture, using
        // its stored width and height.
        if (detail.surfaceTexture != null) {
            MvPlayerManager.getInstance().setSurfaceTexture(detail.surfaceTexture, detail.surfaceWidth, detail.surfaceHeight, false);
            MvPlayerManager.getInstance().setRenderReady(true);
        }
        // A paused fragment keeps the surface but does not start playback or touch the UI.
        if (detail.paused) {
            return;
        }
        if (!detail.playbackPaused) {
            detail.resetMaskPending = true;
            MvPlayerManager.getInstance().start();
            MvPlayerManager.getInstance().flushReport();
        }
        if (detail.detailLayout.isCollapsed()) {
            detail.playerLayout.setGestureEnabled(true);
        }
        if (detail.detailRsp == null) {
            detail.mvViewController.reset();
        }
        // Clearing this flag re-arms reportError, which ignores errors while the flag is set.
        detail.playingBackground = false;
    }

    @Override
    public void reportClose() {
        QZoneLog.debug(VideoDetailFragment.TAG, "onRenderingStart isPlaying:" + MvPlayerManager.getInstance().isPlaying());
        QZoneLog.logQt4a("First Frame Available, timestamp=" + System.currentTimeMillis());
        detail.playerLayout.setAlpha(1.0f);
        detail.playerLayout.updateCover(false, null, detail.getResources().getColor(ColorResources.player_mask_color));
        detail.playerLayout.setLoading(false);
        detail.playerLayout.setLoading(false);
        detail.startPlayerOnSurface(null);
        // The pending seek is applied first and then the resume position saved by reportError.
        // Each is reset to -1 after use, so it runs only once.
        if (detail.pendingSeekPosition != -1) {
            MvPlayerManager.getInstance().seekTo(detail.pendingSeekPosition);
            detail.pendingSeekPosition = -1;
        }
        if (detail.resumePosition != -1) {
            MvPlayerManager.getInstance().seekTo(detail.resumePosition);
            detail.resumePosition = -1;
        }
        if (detail.playerLayout.getControlPanel().getVisibility() != View.VISIBLE && detail.detailLayout.isCollapsed()) {
            detail.playerLayout.setControlsVisible(true);
        }
        if (detail.barrageEnabled && !detail.isMinimized() && MvPlayerManager.getInstance().isPlaying()) {
            detail.mvViewController.onTimeUpdate(MvPlayerManager.getInstance().getCurrentPosition(), true);
            detail.mvViewController.onTimeUpdate(MvPlayerManager.getInstance().getCurrentPosition(), true);
            detail.mvViewController.toggleComment(true);
            detail.mvView.resume();
            detail.mvView.setPlaying(false);
        }
        // The auto-full-screen request in the bundle is consumed once. It only takes effect while
        // the detail layout is collapsed.
        if (detail.lastBundle != null && detail.lastBundle.getBoolean(DetailKeys.AUTO_FULL_SCREEN, false)) {
            detail.lastBundle.putBoolean(DetailKeys.AUTO_FULL_SCREEN, false);
            if (detail.detailLayout.isCollapsed()) {
                detail.requestFullScreen();
            }
        } else if (detail.detailLayout.isCollapsed()) {
            detail.landscapeLocked = VideoDetailManager.getInstance().isOrientationLocked();
            if (!detail.portraitVideo) {
                int orientation;
                // For landscape videos, a full-screen request or orientation lock pins the current
                // orientation. Otherwise the sensor decides. Portrait videos are always held in
                // portrait.
                if (detail.fullScreenRequested || detail.landscapeLocked) {
                    if (detail.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    } else {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                } else {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                }
                detail.getActivity().setRequestedOrientation(orientation);
            } else {
                detail.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        }
        if (!detail.portraitVideo && detail.forcedFullScreen) {
            detail.forcedFullScreen = false;
            detail.requestFullScreen();
        } else if (detail.portraitVideo && detail.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            detail.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            detail.postRunnableDelayed(new PlayerRestartTask(this), 100);
        }
        // The orientation listener is enabled only once the first frame has rendered.
        detail.orientationListener.enable();
    }

    @Override
    public void reportPause() {
        detail.resetMaskPending = true;
        detail.playerLayout.updateCover(true, null, detail.getResources().getColor(ColorResources.player_mask_color));
    }

    @Override
    public void reportStop() {

    }

    @Override
    public void reportResume() {
        detail.playerLayout.setPlayControls(true);
    }

    @Override
    public void reportSeek(int percent) {
        SeekBar seeker = detail.playerLayout.getSeeker();
        // Buffered percent maps onto the seek bar's scale: 40 with a max of 1000 gives a secondary
        // progress of 400.
        seeker.setSecondaryProgress((int) (percent / 100.f * seeker.getMax()));
    }

    @Override
    public void reportProgress(int progress) {

    }

    @Override
    public void reportFinish() {
        QZoneLog.debug(VideoDetailFragment.TAG, "onComplete");
        detail.miniPlayButton.setVisibility(View.VISIBLE);
        detail.detailLayout.hideNextTips();
        detail.playerControlListener.setLocked(false);
    }

    @Override
    public void reportError(int code, int errorCode) {
        QZoneLog.debug(VideoDetailFragment.TAG, "onError");
        // Further errors are ignored until reportOpen clears this flag, so one failure is handled
        // once.
        if (detail.playingBackground) {
            QZoneLog.debug(VideoDetailFragment.TAG, "player already error");
            return;
        }
        detail.playingBackground = true;
        // The current position is saved so reportClose can seek back to it after a restart.
        detail.resumePosition = MvPlayerManager.getInstance().getCurrentPosition();
        if (detail.video != null && detail.currentSpec != null) {
            // playCount grows by one per handled error. From the second error, if the current spec
            // index is 3, a spec is chosen again from the video's list.
            detail.playCount++;
            if (detail.playCount >= 2 && detail.currentSpec.specIndex == 3) {
                VideoSpec spec = VideoDetailManager.getInstance().selectSpecByIndex(detail.video.videoSpecList);
                if (spec != null) {
                    QZoneLog.debug(VideoDetailFragment.TAG, "downgrade BlueRay to " + spec.specIndex);
                    detail.initialSpec = detail.currentSpec = spec;
                    detail.playerLayout.setSpecs(detail.video.videoSpecList, detail.initialSpec.specIndex);
                }
            }
            // The first two errors save progress, release the player and reset the controls. The
            // third does the same, and also sets forcePlay and sends the background report.
            if (detail.playCount < 3) {
                MvPlayerManager.getInstance().saveProgress();
                MvPlayerManager.getInstance().stopAndRelease();
                detail.playerControlListener.reset();
                return;
            }
            if (detail.playCount == 3) {
                MvPlayerManager.getInstance().saveProgress();
                detail.forcePlay = true;
                MvPlayerManager.getInstance().stopAndRelease();
                detail.playerControlListener.reset();
                MvPlayerManager.getInstance().reportBackground();
                return;
            }
        }
        // A fourth error, or an error with no video or spec, releases the player. The failure view
        // is shown only while collapsed.
        MvPlayerManager.getInstance().stopAndRelease();
        if (detail.detailLayout.isCollapsed()) {
            detail.playerLayout.showLoadFailed();
        }
    }

    @Override
    public void reportRelease() {
        QZoneLog.debug(VideoDetailFragment.TAG, "onSeek Complete");
        detail.playerLayout.setLoading(false);
        // After a seek the barrage controller is reset and resynced to the new position, but only
        // when barrage is on and the layout is collapsed.
        if (detail.barrageEnabled && detail.detailLayout.isCollapsed()) {
            detail.mvViewController.reset();
            detail.mvViewController.onTimeUpdate(MvPlayerManager.getInstance().getCurrentPosition(), true);
            detail.mvViewController.onTimeUpdate(MvPlayerManager.getInstance().getCurrentPosition(), true);
            detail.mvViewController.toggleComment(true);
            detail.mvView.resume();
            detail.mvView.setPlaying(false);
        }
    }

    @Override
    public void reportUrl(String url) {
        if (url != null) url = url.trim(); //去除头尾空格
        if (!TextUtils.isEmpty(url) && url.contains(AppContext.getApplication().getPackageName())) {
            //当字幕中包含包名的时候，删除包名
            url = url.replace(AppContext.getApplication().getPackageName(), "");
        }
        // An empty or marker-only text becomes a single space, so the later contains and split
        // calls get a non-null string.
        if (TextUtils.equals("##brbr##", url) || TextUtils.isEmpty(url)) {
            //当字幕是回车或者为空的时候，写入一个空格
            url = " ";
        }
        // Text with the line-break marker keeps its first segment for the portrait subtitle and
        // all lines for landscape: "a##brbr##b" gives "a" and "a\nb".
        if (url.contains("##brbr##")) {
            String[] split = url.split("##brbr##", -1);
            detail.backgroundSubtitleText = split[0];
            detail.lyricsText = url.replace("##brbr##", "\n");
        } else {
            detail.backgroundSubtitleText = url.replace("##brbr##", "\n");//没有特殊字符就不用分割了
            detail.lyricsText = detail.backgroundSubtitleText;
        }
        //竖屏只显示第一行，横屏显示全部
        if (detail.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            detail.playerLayout.getSubTitleVew().setText(detail.backgroundSubtitleText);
        } else {
            detail.playerLayout.getSubTitleVew().setText(detail.lyricsText);
        }
        // The mini bar title is refreshed after every subtitle change.
        detail.refreshMiniTitle();
    }

}

/*
 * Implements the player control callbacks for the detail fragment, turning user actions into
 * MvPlayerManager calls and click reports. Many callbacks are empty. The others toggle the
 * barrage, seek from a progress fraction, replay or restart in reset, open full screen in onStart,
 * and pause or resume in showControls. Each report clears the fragment's shared reportParams map
 * and refills it just before ReportUtils.reportClick, so the map holds only the latest report's
 * values. The fragment's currentItem, currentSpec and playerLayout are read directly and must be
 * set for most paths.
 */
package com.tencent.mv.detail;

import GARNERIX.VideoSpec;

import android.os.Bundle;

import com.tencent.app.resources.R;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;

class PlayerControlHandler implements MVPlayerCallback {

    final MVDetailFragment detailFragment;

    PlayerControlHandler(MVDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void setLocked(boolean locked) {
        // ignore
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void showLoading(boolean loading) {
        // The loading flag works as the barrage switch. False turns comments off; true turns them
        // on only while the player is playing, so true while paused leaves barrageEnabled
        // unchanged.
        if (!loading) {
            detailFragment.barrageController.toggleComment(false);
            detailFragment.mvView.stop();
            detailFragment.barrageEnabled = false;
        } else if (MvPlayerManager.getInstance().isPlaying()) {
            detailFragment.barrageController.onTimeUpdate(MvPlayerManager.getInstance().getCurrentPosition(), true);
            detailFragment.barrageController.adjustCommentTime(MvPlayerManager.getInstance().getCurrentPosition());
            detailFragment.barrageController.toggleComment(true);
            detailFragment.mvView.resume();
            detailFragment.mvView.setPlaying(false);
            detailFragment.barrageEnabled = true;
        }

        detailFragment.reportParams.clear();
        // currentItem is read without a null check, so this callback expects a current item.
        detailFragment.reportParams.put(20, "" + detailFragment.currentItem.getFeedItem().video.videoId);
        detailFragment.reportParams.put(27,
                detailFragment.itemSourceNames.get(detailFragment.currentItem));
        detailFragment.reportParams.put(24, "" + detailFragment.itemPosition);
        // Key 25 records the resulting barrage state as 1 or 0, and the same state is then stored
        // in VideoDetailManager.
        detailFragment.reportParams.put(25, detailFragment.barrageEnabled ? "1" : "0");
        ReportUtils.reportClick("201", "129",
                "129003", detailFragment.reportParams);

        VideoDetailManager.getInstance().setBarrageStatus(detailFragment.barrageEnabled);
    }

    @Override
    public void showError() {
        // ignore
    }

    @Override
    public boolean selectSpec(VideoSpec spec) {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return true;
    }

    @Override
    public void setProgress(float percentage) {
        // Progress changes are ignored while a seek is already in progress.
        if (!MvPlayerManager.getInstance().isSeeking()) {
            // The target is percentage times getBufferPercent(); for example, 0.5 with a value of
            // 200000 gives 100000. Key 25 is 1 when that target lies past the current position,
            // meaning a forward seek.
            int time = (int) (percentage * MvPlayerManager.getInstance().getBufferPercent());
            // report
            detailFragment.reportParams.clear();
            detailFragment.reportParams.put(20,
                    "" + detailFragment.currentItem.getFeedItem().video.videoId);
            detailFragment.reportParams.put(27, detailFragment.itemSourceNames.get(
                    detailFragment.currentItem));
            detailFragment.reportParams.put(24, "" + detailFragment.itemPosition);
            detailFragment.reportParams.put(25,
                    time > MvPlayerManager.getInstance().getCurrentPosition() ? "1" : "0");
            ReportUtils.reportClick("201", "129",
                    "129006", detailFragment.reportParams);


            // The seek is issued only on a prepared player, but the report above is sent either
            // way.
            if (MvPlayerManager.getInstance().isPrepared()) {
                MvPlayerManager.getInstance().seekTo(time);
            }
        }
    }

    @Override
    public void setFullScreen(boolean full) {
        // ignore
    }

    @Override
    public void enterFullScreen() {
        // ignore
    }

    @Override
    public void stop() {
        // ignore
    }

    @Override
    public void retry() {
        // ignore
    }

    @Override
    public void reset() {
        // reset needs both a player layout and a spec. With either missing nothing happens, not
        // even setRenderReady.
        if (detailFragment.playerLayout != null && detailFragment.currentSpec != null) {
            // After an error has set syncedWithBackground, the flag is cleared and the video is
            // played again with the loading cover shown.
            if (detailFragment.syncedWithBackground) {
                detailFragment.syncedWithBackground = false;
                detailFragment.playerLayout.setLoading(true);
                detailFragment.playerLayout.updateCover(true, detailFragment.currentItem.getFeedItem().video.cover.urls.get(11).url,
                        detailFragment.getResources().getColor(R.color.player_mask_color));
                MvPlayerManager.getInstance().play(detailFragment.currentItem.getFeedItem().video,
                        detailFragment.currentSpec.specIndex,
                        detailFragment.seekPending, true);
            } else {
                // Otherwise reset acts only on a pending start: a prepared player is rewound to 0
                // and started, and an unprepared one gets a new play call.
                if (MvPlayerManager.getInstance().isPendingStart()) {
                    if (MvPlayerManager.getInstance().isPrepared()) {
                        MvPlayerManager.getInstance().seekTo(0);
                        MvPlayerManager.getInstance().start();
                        MvPlayerManager.getInstance().flushReport();
                    } else {
                        detailFragment.playerLayout.setLoading(true);
                        detailFragment.playerLayout.updateCover(true, detailFragment.currentItem.getFeedItem().video.cover.urls.get(11).url,
                                detailFragment.getResources().getColor(R.color.player_mask_color));
                        MvPlayerManager.getInstance().play(detailFragment.currentItem.getFeedItem().video,
                                detailFragment.currentSpec.specIndex,
                                detailFragment.seekPending, true);
                    }
                }
            }

            MvPlayerManager.getInstance().setRenderReady(true);
        }
    }

    @Override
    public void setMuted(boolean muted) {
        // ignore
    }

    @Override
    public void release() {
        // ignore
    }

    @Override
    public void onStart() {
        // Builds the full-screen extras. These hold the video and the selected spec if any, plus
        // savedSpec when it is a different object from currentSpec, since the comparison is by
        // reference.
        QZoneLog.debug(MVDetailFragment.logTag, "full screen " + detailFragment.currentItem.getFeedItem().video.title);
        Bundle bundle = new Bundle();
        bundle.putBoolean(DetailKeys.IN_FLOAT, true);
        bundle.putSerializable(DetailKeys.VIDEO, detailFragment.currentItem.getFeedItem().video);
        if (detailFragment.currentSpec != null) {
            bundle.putSerializable(DetailKeys.VIDEO_SPEC, detailFragment.currentSpec);
        }
        if (detailFragment.currentSpec != detailFragment.savedSpec) {
            bundle.putSerializable(DetailKeys.IN_DISPLAY_VIDEO_SPEC, detailFragment.savedSpec);
        }
        bundle.putBoolean(DetailKeys.AUTO_FULL_SCREEN, true);

        // A playing video is paused before the hand-over. PLAY_ANYWAY is set only when it was
        // playing and the player is suspended.
        if (MvPlayerManager.getInstance().isPlaying()) {
            MvPlayerManager.getInstance().pause();
            if (MvPlayerManager.getInstance().isSuspended()) {
                bundle.putBoolean(DetailKeys.PLAY_ANYWAY, true);
            }
        }

        // report
        detailFragment.reportParams.clear();
        detailFragment.reportParams.put(20,
                "" + detailFragment.currentItem.getFeedItem().video.videoId);
        detailFragment.reportParams.put(27,
                detailFragment.itemSourceNames.get(detailFragment.currentItem));
        detailFragment.reportParams.put(24, "" + detailFragment.itemPosition);
        ReportUtils.reportClick("201", "129",
                "129004", detailFragment.reportParams);
        // Clears the player's surface with a null texture and zero size before the full-screen
        // page opens.
        MvPlayerManager.getInstance().setSurfaceTexture(null, 0, 0, true);
        detailFragment.getResultTarget();
        TabLauncher.getInstance().openFullScreen(bundle);
    }

    @Override
    public void hideControls() {

    }

    @Override
    public void showControls(boolean pause) {
        // Works as the play/pause toggle and needs a spec and a player layout. Key 25 is 0 when
        // this tap pauses and 1 when it resumes.
        if (detailFragment.currentSpec != null && detailFragment.playerLayout != null) {
            // report
            detailFragment.reportParams.clear();
            detailFragment.reportParams.put(20,
                    "" + detailFragment.currentItem.getFeedItem().video.videoId);
            detailFragment.reportParams.put(27, detailFragment.itemSourceNames.get(
                    detailFragment.currentItem));
            detailFragment.reportParams.put(24, "" + detailFragment.itemPosition);
            detailFragment.reportParams.put(25,
                    MvPlayerManager.getInstance().isPlaying() ? "0" : "1");
            ReportUtils.reportClick("201", "129",
                    "129005", detailFragment.reportParams);

            // Pausing also pauses the mv view, shows the controls and a cover with no image, and
            // sets notificationPaused.
            if (MvPlayerManager.getInstance().isPlaying()) {
                MvPlayerManager.getInstance().pause();
                detailFragment.mvView.pause();
                detailFragment.mvView.setPlaying(true);
                detailFragment.notificationPaused = true;
                detailFragment.playerLayout.setControlsVisible(true);
                detailFragment.playerLayout.setPlayControls(true);
                detailFragment.playerLayout.getPlayBtn().setSelected(false);
                detailFragment.playerLayout.updateCover(true, null,
                        detailFragment.getResources().getColor(R.color.player_mask_color));
            } else {
                // On a mobile connection with video setting 1, an unsuspended player shows the
                // network dialog and returns. Once suspended, which the dialog's positive and
                // neutral buttons set, playback goes on with a toast.
                int netType = TinAppConfig.getVideoSetting();
                boolean conned = NetworkUtils.isMobileConnected(AppContext.getApplication());
                if (!MvPlayerManager.getInstance().isSuspended() && netType == 1 && conned) {
                    detailFragment.networkAlertDialog.show();
                    return;
                }
                if (netType == 1 && conned) {
                    ToastUtils.show(detailFragment.getActivity(), "当前播放使用流量");
                }

                // A prepared player just resumes. Otherwise a play call is made only when the
                // player has no data source yet; it uses a black cover and sends its own report
                // for the fresh start.
                if (MvPlayerManager.getInstance().isPrepared()) {
                    MvPlayerManager.getInstance().start();
                    MvPlayerManager.getInstance().flushReport();
                } else {
                    if (!MvPlayerManager.getInstance().hasDataSource() && detailFragment.currentItem != null) {
                        detailFragment.playerLayout.setLoading(true);
                        detailFragment.playerLayout.updateCover(true, null,
                                detailFragment.getResources().getColor(R.color.black));
                        MvPlayerManager.getInstance().play(detailFragment.currentItem.getFeedItem().video,
                                detailFragment.currentSpec.specIndex,
                                detailFragment.seekPending, true);


                        // report
                        detailFragment.reportParams.clear();
                        detailFragment.reportParams.put(20,
                                "" + detailFragment.currentItem.getFeedItem().video.videoId);
                        detailFragment.reportParams.put(27, detailFragment.itemSourceNames.get(
                                detailFragment.currentItem));
                        detailFragment.reportParams.put(24, "" + detailFragment.itemPosition);
                        ReportUtils.reportClick("202", "129",
                                "129002", detailFragment.reportParams);
                    }
                }

                // notificationPaused is cleared even when no play call was made.
                detailFragment.notificationPaused = false;
            }
        }
    }

    @Override
    public void pause() {
    }

}

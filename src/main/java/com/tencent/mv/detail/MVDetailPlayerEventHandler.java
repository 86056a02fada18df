/*
 * Receives playback events from the player and updates the detail fragment's view, barrage
 * comments and retry state. reportOpen attaches the TextureView surface and starts playback, and
 * reportFinish moves the feed to the next item. reportClose restores a saved position and sends a
 * report once, and reportError runs a retry ladder counted by retryCount. reportError sets
 * syncedWithBackground and ignores further errors while it stays set; PlayerControlHandler.reset
 * clears it and replays the video.
 */
package com.tencent.mv.detail;

import GARNERIX.VideoSpec;

import android.view.TextureView;
import android.widget.SeekBar;

import com.tencent.app.resources.R;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;

class MVDetailPlayerEventHandler implements PlayReporter {

    final MVDetailFragment detailFragment;

    MVDetailPlayerEventHandler(MVDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void reportOpen() {
        // Nothing is started while the fragment is paused or has no player layout.
        if (detailFragment.paused || detailFragment.playerLayout == null) {
            return;
        }

        // The surface goes to the player only when the TextureView already has one, with the size
        // read from its layout params rather than the measured view.
        if (detailFragment.playerLayout.getVideoView().isAvailable()) {
            TextureView textureView = detailFragment.playerLayout.getVideoView();
            int width = textureView.getLayoutParams().width;
            int height = textureView.getLayoutParams().height;
            MvPlayerManager.getInstance()
                    .setSurfaceTexture(textureView.getSurfaceTexture(),
                            width,
                            height,
                            false);
            MvPlayerManager.getInstance().setRenderReady(true);
        }

        // Loading and the cover are hidden, the play button is marked selected and the player
        // started, whether or not a surface was attached above.
        detailFragment.playerLayout.setLoading(false);
        detailFragment.playerLayout.updateCover(false, null, detailFragment.getResources().getColor(R.color.player_mask_color));
        detailFragment.playerLayout.getPlayBtn().setSelected(true);
        MvPlayerManager.getInstance().start();
    }

    @Override
    public void reportPause() {
    }

    @Override
    public void reportStop() {
    }

    @Override
    public void reportResume() {
    }

    @Override
    public void reportSeek(int percentage) {
        if (detailFragment.playerLayout != null) {
            SeekBar seeker = detailFragment.playerLayout.getSeeker();
            // Maps a 0–100 buffer percentage onto the seek bar's range; for example, 40 with a max
            // of 1000 gives 0.4 × 1000 = 400 as secondary progress.
            seeker.setSecondaryProgress((int) (percentage / 100.0f * seeker.getMax()));
        }
    }

    @Override
    public void reportProgress(int pos) {
    }

    @Override
    public void reportFinish() {
        QZoneLog.debug(MVDetailFragment.logTag, "onComplete");
        // Stops once itemPosition is the last item; below that, the next position is
        // selected.
        if (detailFragment.itemPosition + 1 >= detailFragment.feedAdapter.getItemCount()) {
            QZoneLog.debug(MVDetailFragment.logTag, "reach the end");
            return;
        }
        // play next immediately
        detailFragment.feedAdapter.scrollToPosition(detailFragment.itemPosition + 1);
    }

    @Override
    public void reportClose() {
        if (detailFragment.playerLayout != null) {
            // A value of -1 means nothing to restore. reportError stores the position before a
            // retry, and it is used once here and then reset to -1.
            if (detailFragment.savedPosition != -1) {
                MvPlayerManager.getInstance().seekTo(detailFragment.savedPosition);
                detailFragment.savedPosition = -1;
            }

            // Comments are resynced to the current position only when barrage is on and the player
            // is playing.
            if (detailFragment.barrageEnabled && MvPlayerManager.getInstance().isPlaying()) {
                detailFragment.barrageController.adjustCommentTime(MvPlayerManager.getInstance().getCurrentPosition());
                detailFragment.barrageController.onTimeUpdate(MvPlayerManager.getInstance().getCurrentPosition(), true);
                detailFragment.barrageController.toggleComment(true);
                detailFragment.mvView.resume();
                detailFragment.mvView.setPlaying(false);
            }

            detailFragment.playerLayout.setLoading(false);

            // surfaceReady limits this report to one send. This path reads
            // currentItem.getFeedItem() and expects a current item to be set.
            if (!detailFragment.surfaceReady) {

                // report
                detailFragment.reportParams.clear();
                detailFragment.reportParams.put(20,
                        "" + detailFragment.currentItem.getFeedItem().video.videoId);
                detailFragment.reportParams.put(27, detailFragment.itemSourceNames.get(
                        detailFragment.currentItem));
                detailFragment.reportParams.put(24, "" + detailFragment.itemPosition);
                ReportUtils.reportClick("400", "129",
                        "", detailFragment.reportParams);

                detailFragment.surfaceReady = true;
            }
        }
    }

    @Override
    public void reportRelease() {
        // On release the comments are cleared before resyncing to the current position, whereas
        // reportClose resyncs without clearing.
        if (detailFragment.barrageEnabled) {
            detailFragment.barrageController.clearComments();
            detailFragment.barrageController.onTimeUpdate(MvPlayerManager.getInstance().getCurrentPosition(), true);
            detailFragment.barrageController.adjustCommentTime(MvPlayerManager.getInstance().getCurrentPosition());
            detailFragment.barrageController.toggleComment(true);
            detailFragment.mvView.resume();
            detailFragment.mvView.setPlaying(false);
        }
    }

    @Override
    public void reportError(int what, int extra) {
        if (detailFragment.playerLayout == null) {
            return;
        }

        if (detailFragment.syncedWithBackground) {
            QZoneLog.debug(MVDetailFragment.logTag, "player already error");
            return;
        }

        detailFragment.syncedWithBackground = true;

        // The position is captured before any stop so that reportClose can seek back to it once
        // the retried player opens.
        detailFragment.savedPosition = MvPlayerManager.getInstance().getCurrentPosition();
        // With no item or spec there is nothing to retry, so the failure view is shown at once.
        if (detailFragment.currentItem == null || detailFragment.currentSpec == null) {
            MvPlayerManager.getInstance().stopAndRelease();
            detailFragment.playerLayout.setLoading(false);
            detailFragment.playerLayout.showLoadFailed();
            return;
        }

        ++detailFragment.retryCount;

        // Downgrading starts at the second error and only for spec index 3. The first error gives
        // retryCount 1 and no change; the second gives 2, picks a spec from selectSpecByIndex, and
        // updates currentSpec, savedSpec and the spec list shown.
        if (detailFragment.retryCount >= 2 && detailFragment.currentSpec.specIndex == 3) {
            // downgrade it
            VideoSpec spec = VideoDetailManager.getInstance()
                    .selectSpecByIndex(detailFragment.currentItem.getFeedItem().video.videoSpecList);
            if (spec != null) {
                QZoneLog.debug(MVDetailFragment.logTag, "downgrade BlueRay to " + spec.specIndex);
                detailFragment.currentSpec = spec;
                detailFragment.savedSpec = spec;
                detailFragment.playerLayout.setSpecs(detailFragment.currentItem.getFeedItem().video.videoSpecList,
                        detailFragment.savedSpec.specIndex);
            }
        }

        // Errors 1 and 2 retry with the same player type. Error 3 also sets seekPending and
        // switches the player type. From error 4 on, the player is released and the load-failed
        // view shown.
        if (detailFragment.retryCount < 3) {
            MvPlayerManager.getInstance().saveProgress();
            MvPlayerManager.getInstance().stopAndRelease();
            detailFragment.controlListener.reset();
        } else if (detailFragment.retryCount == 3) {
            MvPlayerManager.getInstance().saveProgress();
            detailFragment.seekPending = true;
            MvPlayerManager.getInstance().stopAndRelease();
            detailFragment.controlListener.reset();
            MvPlayerManager.getInstance().switchPlayerType();
        } else {
            MvPlayerManager.getInstance().stopAndRelease();
            detailFragment.playerLayout.setLoading(false);
            detailFragment.playerLayout.showLoadFailed();
        }
    }

    @Override
    public void reportUrl(String url) {
        // ignore
    }

}

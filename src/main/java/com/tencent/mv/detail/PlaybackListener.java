/*
 * Player callbacks for MVBackgroundService. A successful open starts playback and flushes the
 * report, completion moves to the next video, and an error saves progress once. The service's
 * pendingSwitch flag is shared state: an error sets it and the next open clears it. All other
 * callbacks are empty.
 */
package com.tencent.mv.detail;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PlaybackListener implements PlayReporter {
    final MVBackgroundService service;

    PlaybackListener(MVBackgroundService service) {
        this.service = service;
        // Touches NotDoVerifyClasses so this class is not pre-verified by Dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void reportOpen() {
        // The log text names the player event that this callback handles, under the service's tag.
        QZoneLog.info(MVBackgroundService.TAG, "onPrepared");
        MvPlayerManager.getInstance().start();
        MvPlayerManager.getInstance().flushReport();
        // Cleared only after the player has opened, so later errors are handled again.
        service.pendingSwitch = false;
    }

    @Override
    public void reportClose() {

    }

    @Override
    public void reportPause() {

    }

    @Override
    public void reportResume() {

    }

    @Override
    public void reportStop() {

    }

    @Override
    public void reportProgress(int progress) {

    }

    @Override
    public void reportFinish() {
        QZoneLog.info(MVBackgroundService.TAG, "onComplete");
        // Passes false here, unlike the true that MVDetailProxy.exitFullScreen passes.
        service.playNextVideo(false);
    }

    @Override
    public void reportSeek(int offset) {

    }

    @Override
    public void reportUrl(String sub) {

    }

    @Override
    public void reportError(int error, int bufPos) {
        QZoneLog.info(MVBackgroundService.TAG, "onError");

        // A second error before the next open returns early, so progress is saved once per
        // failure.
        if (service.pendingSwitch) {
            QZoneLog.debug(MVBackgroundService.TAG, "player already error");
            return;
        }

        service.pendingSwitch = true;
        MvPlayerManager.getInstance().saveProgress();
    }

    @Override
    public void reportRelease() {
        // Only logs; nothing is released here.
        QZoneLog.info(MVBackgroundService.TAG, "onSeekComplete");
    }
}

package com.tencent.mv.detail;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Reacts to player events on behalf of MVBackgroundService.
 */
class PlaybackListener implements PlayerEventCallback {
    final MVBackgroundService service;

    PlaybackListener(MVBackgroundService service) {
        this.service = service;
        // Touches NotDoVerifyClasses so this class is not pre-verified by Dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onPrepared() {
        QZoneLog.info(MVBackgroundService.TAG, "onPrepared");
        MvPlayerManager.getInstance().start();
        MvPlayerManager.getInstance().flushReport();
        // A successful prepare clears the error latch, so the next error is handled again.
        service.pendingSwitch = false;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onComplete() {
        QZoneLog.info(MVBackgroundService.TAG, "onComplete");
        // Playback completion moves on to the next video and passes false.
        service.playNextVideo(false);
    }

    @Override
    public void onBufferUpdate(int offset) {

    }

    @Override
    public void onSubtitle(String sub) {

    }

    @Override
    public void onError(int error, int bufPos) {
        QZoneLog.info(MVBackgroundService.TAG, "onError");

        // pendingSwitch latches the first error, so repeated errors save progress only once until
        // the next onPrepared.
        if (service.pendingSwitch) {
            QZoneLog.debug(MVBackgroundService.TAG, "player already error");
            return;
        }

        service.pendingSwitch = true;
        MvPlayerManager.getInstance().saveProgress();
    }

    @Override
    public void onSeekComplete() {
        QZoneLog.info(MVBackgroundService.TAG, "onSeekComplete");
    }
}

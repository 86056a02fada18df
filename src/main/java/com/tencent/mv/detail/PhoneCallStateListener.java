/*
 * Pauses the video player when a call rings and resumes it when the line goes idle, but only if it
 * was playing before the ring. The flag set on ringing carries that fact across the call.
 */
package com.tencent.mv.detail;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PhoneCallStateListener extends PhoneStateListener {
    /**
     * Set from the player state when a call rings, and consumed and cleared on idle. Off-hook
     * leaves it untouched, so an answered call still resumes when it ends.
     */
    private boolean resumeAfterCall = false;
    final VideoDetailFragment detail;

    PhoneCallStateListener(VideoDetailFragment detail) {
        this.detail = detail;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        QZoneLog.info(VideoDetailFragment.TAG, "[Listener]电话号码:" + incomingNumber);

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                QZoneLog.info(VideoDetailFragment.TAG, "[Listener]电话挂断:" + incomingNumber);
                if (resumeAfterCall)
                    MvPlayerManager.getInstance().resume();
                resumeAfterCall = false;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                QZoneLog.info(VideoDetailFragment.TAG, "[Listener]等待接电话:" + incomingNumber);
                // Records whether playback was running before pausing, so a video the user had
                // paused stays paused after the call.
                resumeAfterCall = MvPlayerManager.getInstance().isPlaying();
                MvPlayerManager.getInstance().pause();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                QZoneLog.info(VideoDetailFragment.TAG, "[Listener]通话中:" + incomingNumber);
                break;
            default:
                break;
        }
        // The base class is notified after the player has been paused or resumed.
        super.onCallStateChanged(state, incomingNumber);
    }
}

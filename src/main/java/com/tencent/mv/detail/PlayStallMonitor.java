/*
 * Runs as a periodic check of playback position through a three-state machine held on the owning
 * SpeedSampleTask: state 1 waits for the first move after start, state 2 counts unchanged samples
 * to spot a stall, and state 3 waits for movement to return. The duration of each wait is reported
 * to the player's statistics. While the player isn't ready and playing, the sampled position
 * resets to -1.
 */
package com.tencent.mv.detail;

import com.tencent.mv.common.util.log.QZoneLog;

class PlayStallMonitor implements Runnable {

    final SpeedSampleTask owner;

    PlayStallMonitor(SpeedSampleTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.owner.player.mediaEventHandler.isReady() || !owner.owner.player.mediaEventHandler.isPlaying()) {
            owner.lastState = -1;
            return;
        }
        switch (owner.type) {
            // waiting for the first position change after start
            case 1:
                if (owner.lastState == -1) {
                    owner.lastState = owner.owner.player.getCurrentPosition();
                    break;
                }
                if (owner.lastState != owner.owner.player.getCurrentPosition()) {
                    // lastStartPosition is used as a millisecond timestamp here, so the difference
                    // is elapsed milliseconds.
                    owner.owner.player.statistics.reportSeekBufferEnd
                            (System.currentTimeMillis() - owner.owner.lastStartPosition);
                    owner.lastState = owner.owner.player.getCurrentPosition();
                    owner.type = 2;
                    owner.counter = 0;
                }
                break;
            // playing: a position that stays the same for 20 checks counts as a stall
            case 2:
                if (owner.lastState == -1) {
                    owner.lastState = owner.owner.player.getCurrentPosition();
                    break;
                }
                if (owner.lastState == owner.owner.player.getCurrentPosition()) {
                    owner.counter++;
                } else {
                    owner.counter = 0;
                    owner.lastState = owner.owner.player.getCurrentPosition();
                }
                // The 20th consecutive unchanged sample enters state 3; counter is not cleared
                // here but when state 3 ends.
                if (owner.counter >= 20) {
                    owner.type = 3;
                    owner.owner.secondBufferCount++;
                    owner.owner.lastEndPosition = System.currentTimeMillis();
                    owner.lastSampleTime = System.currentTimeMillis();
                    owner.owner.player.statistics.reportSecondBuffering();
                }
                break;
            // stalled until the position moves again
            case 3:
                if (owner.lastState != owner.owner.player.getCurrentPosition()) {
                    owner.type = 2;
                    owner.owner.player.statistics.reportSecondBufferEnd
                            (System.currentTimeMillis() - owner.owner.lastEndPosition);
                    owner.counter = 0;
                    // -1 makes state 2 take a fresh sample before counting again.
                    owner.lastState = -1;
                }
                // While stalled, logs no response at most once per 60 seconds.
                if (System.currentTimeMillis() - owner.lastSampleTime > 60000L) {
                    owner.lastSampleTime = System.currentTimeMillis();
                    QZoneLog.logQt4a("mediaPlay no response=" + owner.lastSampleTime);
                }
                break;
        }
    }

}

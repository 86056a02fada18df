/*
 * A timer tick that PlayerReporter.startSpeedTimer schedules every 50 ms. Each tick only posts a
 * PlayStallMonitor through ThreadUtils, and stopSpeedTimer resets counter and lastState.
 */
package com.tencent.mv.detail;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.TimerTask;

class SpeedSampleTask extends TimerTask {

    final PlayerReporter owner;

    int counter = 0;
    int lastState = -1;
    /**
     * Set by startSpeedTimer. PlayerReporter reads it to route buffer bytes and choose the exit
     * state.
     */
    int type = 0;

    long lastSampleTime = 0L;

    SpeedSampleTask(PlayerReporter owner){
        this.owner = owner;
        // references NotDoVerifyClasses to avoid class pre-verification
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        ThreadUtils.post(new PlayStallMonitor(this));
    }
}

/*
 * Periodic task scheduled every 300 ms by MvPlayerManager.init() on a daemon timer. While the
 * player is playing, it refreshes savedPosition and posts a status event with params 1, so
 * observers can update progress displays.
 */
package com.tencent.mv.detail;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final MvPlayerManager owner;

    ProgressTimerTask(MvPlayerManager manager) {
        this.owner = manager;
        // reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // Every exception is caught, because an uncaught exception in a TimerTask ends the Timer
        // thread and would stop all later progress updates.
        try {
            if (owner.mediaEventHandler.isReady() && owner.mediaEventHandler.isPlaying()) {
                // Keeps the cached position current, so getCurrentPosition() has a recent value
                // the moment playback stops.
                owner.savedPosition = MvPlayerManager.getInstance().getCurrentPosition();

                Event event = Event.obtain(0, new EventSource(MvPlayerManager.STATUS_UPDATE_ACTION));
                event.eventRank = Event.EventRank.NORMAL;
                event.params = 1;
                EventCenter.instance.post(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

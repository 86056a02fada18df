/*
 * Runnable that PlayerEventHandler posts 100 ms after forcing a portrait video back to portrait.
 * When run, it asks the fragment for full screen.
 */
package com.tencent.mv.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PlayerRestartTask implements Runnable {
    final PlayerEventHandler playerCallback;

    PlayerRestartTask(PlayerEventHandler playerCallback) {
        this.playerCallback = playerCallback;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        playerCallback.detail.requestFullScreen();
    }
}

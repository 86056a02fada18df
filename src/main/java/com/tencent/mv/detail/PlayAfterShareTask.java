/*
 * Runnable the action handler posts after opening the home page. When run, it calls pausePlayback
 * on the handler's fragment.
 */
package com.tencent.mv.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PlayAfterShareTask implements Runnable {
    final MVDetailActionHandler handler;

    PlayAfterShareTask(MVDetailActionHandler handler) {
        this.handler = handler;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        handler.detail.pausePlayback();
    }
}

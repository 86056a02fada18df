/*
 * Runnable the action handler posts after opening an artist profile. When run, it calls
 * pausePlayback on the handler's fragment.
 */
package com.tencent.mv.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PlayAfterArtistTask implements Runnable {
    final MVDetailActionHandler handler;

    PlayAfterArtistTask(MVDetailActionHandler handler) {
        this.handler = handler;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        handler.detail.pausePlayback();
    }
}

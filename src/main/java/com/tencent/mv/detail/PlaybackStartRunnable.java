/*
 * Deferred task that asks the detail fragment for full screen. VideoDetailResponseHandler posts it
 * 100 ms after requesting portrait orientation for a portrait video.
 */
package com.tencent.mv.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PlaybackStartRunnable implements Runnable {
    final VideoDetailResponseHandler handler;

    PlaybackStartRunnable(VideoDetailResponseHandler handler) {
        this.handler = handler;
        // Class reference that keeps Dalvik from pre-verifying this class
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        this.handler.fragment.requestFullScreen();
    }
}

/*
 * Drives a timed auto-advance loop for an AutoScrollGallery. start posts message 1 after
 * intervalMs, and each delivery calls the gallery's onKeyDown with the right D-pad key code and
 * posts itself again, until stop removes the pending message.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.ref.WeakReference;

class AutoScrollHandler extends Handler {
    private WeakReference<AutoScrollGallery> gallery;
    /**
     * Guards against double scheduling: start does nothing while this is true, and handleMessage
     * ignores message 1 once stop has cleared it.
     */
    private boolean scheduled = false;
    private int intervalMs = 5000;

    public AutoScrollHandler(AutoScrollGallery autoScrollGallery) {
        gallery = new WeakReference<>(autoScrollGallery);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    final void setIntervalMs(int ms) {
        intervalMs = ms;
    }

    final void start() {
        if (!scheduled) {
            scheduled = true;
            removeMessages(1);
            sendEmptyMessageDelayed(1, intervalMs);
        }
    }

    final void stop() {
        if (scheduled) {
            removeMessages(1);
            scheduled = false;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && scheduled && gallery != null) {
            AutoScrollGallery galleryObj = gallery.get();
            if (galleryObj != null) {
                // move the gallery to the next item
                galleryObj.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                // A new interval set during the loop takes effect from this repost on; once the
                // gallery has been collected, nothing is reposted and the loop ends.
                sendEmptyMessageDelayed(1, intervalMs);
            }
        }
    }
}

/*
 * Sign-in callback that, once signing completes, puts the detail fragment into its full-screen
 * state if the device is in landscape (orientation 2); in portrait it does nothing.
 */
package com.tencent.mv.detail;

import com.tencent.mv.proxy.sign.SignCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class OrientationChangeListener implements SignCallback {
    final VideoDetailFragment fragment;

    OrientationChangeListener(final VideoDetailFragment fragment) {
        this.fragment = fragment;
        // Class reference that keeps Dalvik from pre-verifying this class
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void onComplete() {
        if (this.fragment.getResources().getConfiguration().orientation == 2) {
            this.fragment.setFullScreenState(true);
        }
    }
}

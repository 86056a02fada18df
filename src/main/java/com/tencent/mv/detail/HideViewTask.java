/*
 * Runnable that hides the fragment's orientation lock view with GONE, so unlike INVISIBLE the view
 * also gives up its layout space.
 */
package com.tencent.mv.detail;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HideViewTask implements Runnable {
    final VideoDetailFragment detail;

    HideViewTask(VideoDetailFragment detail) {
        this.detail = detail;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        detail.orientationLockView.setVisibility(View.GONE);
    }
}

/*
 * Runnable that hides the layout's next-tips view with INVISIBLE when run, so the view keeps its
 * space in the layout.
 */
package com.tencent.mv.detail;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HideTabTask implements Runnable {
    final MVDetailLayout layout;

    HideTabTask(MVDetailLayout layout) {
        this.layout = layout;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        layout.nextTipsView.setVisibility(View.INVISIBLE);
    }
}

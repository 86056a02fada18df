/*
 * Runnable that asks a ContributorLayout for a new layout pass, so callers can defer the request
 * by posting it.
 */
package com.tencent.mv.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RequestLayoutTask implements Runnable {
    final ContributorLayout layout;

    RequestLayoutTask(ContributorLayout layout) {
        this.layout = layout;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        layout.requestLayout();
    }
}

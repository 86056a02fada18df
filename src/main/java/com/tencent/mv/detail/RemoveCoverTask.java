/*
 * Runnable that removes the layout's snapshot cover. It first clears the bitmap from the image
 * view, then detaches that view from the layout.
 */
package com.tencent.mv.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RemoveCoverTask implements Runnable {
    final MVDetailLayout layout;

    RemoveCoverTask(MVDetailLayout layout) {
        this.layout = layout;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        layout.snapshotView.setImageBitmap(null);
        layout.removeView(layout.snapshotView);
    }
}

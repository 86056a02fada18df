/*
 * Dismiss listener that forwards to the guide's dismissInternal; it is the only dismiss listener
 * the layer accepts, because the public setter throws.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import android.content.DialogInterface;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FullScreenDismissListener implements DialogInterface.OnDismissListener {
    final FullScreenGuideLayer owner;

    FullScreenDismissListener(FullScreenGuideLayer owner) {
        this.owner = owner;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.dismissInternal();
    }
}

/*
 * Dismiss listener for the pop guide that forwards to dismissInternal, which clears pending
 * handler tasks and notifies the registered callback.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import android.content.DialogInterface;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PopDismissListener implements DialogInterface.OnDismissListener {
    final PopGuideLayer owner;

    PopDismissListener(PopGuideLayer owner) {
        this.owner = owner;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.dismissInternal();
    }
}

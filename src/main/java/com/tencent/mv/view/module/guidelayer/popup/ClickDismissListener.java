/*
 * Tap handler on the full-screen guide's container that closes the dialog.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ClickDismissListener implements View.OnClickListener {
    final FullScreenGuideLayer owner;

    ClickDismissListener(FullScreenGuideLayer owner) {
        this.owner = owner;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        if (!owner.adherentLayout.isAnimating()) { // 如果正在动画则忽略
            // This goes through the layer's dismiss, which leads to dismissInternal and the
            // clearing of queued step tasks.
            owner.dismiss();
        }
    }
}

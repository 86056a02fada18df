/*
 * Tap handler on the pop guide's container: any tap closes the layer through dismiss, which ends
 * in dismissInternal.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PopClickListener implements View.OnClickListener {
    final PopGuideLayer owner;

    PopClickListener(PopGuideLayer owner) {
        this.owner = owner;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}

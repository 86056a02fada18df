/*
 * Forwards taps on the up-level button, which RecommendFloatLayer.initView wires to this listener,
 * to the layer's action listener as onUpLevelClick; a tap is dropped while no listener is set.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class UpLevelClickListener implements View.OnClickListener {
    final RecommendFloatLayer owner;

    UpLevelClickListener(RecommendFloatLayer owner) {

        this.owner = owner;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {

        if (owner.actionListener != null) {
            owner.actionListener.onUpLevelClick();
        }
    }
}

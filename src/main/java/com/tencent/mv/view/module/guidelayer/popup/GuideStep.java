/*
 * Data for one full-screen tutorial step: the layout to inflate, the icon for the moving circle,
 * the animation type passed to setAnimType, and the hint text.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class GuideStep {
    int iconRes;
    int layoutId;
    String text;
    int type;

    GuideStep(int layoutId, int iconRes, int type, String text) {
        this.layoutId = layoutId;
        this.type = type;
        this.iconRes = iconRes;
        this.text = text;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}

/*
 * Immutable holder of one guide pop's type, background and icon drawable resource ids and text;
 * PopView keys a shared table of these by type.
 */
package com.tencent.mv.view.widget.pop;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 引导提示的内容模型
 */
class PopContent {
    final int type;
    final int backgroundRes;
    final int iconRes;
    final String text;

    PopContent(int type, int backgroundRes, int iconRes, String text) {
        this.type = type;
        this.backgroundRes = backgroundRes;
        this.iconRes = iconRes;
        this.text = text;
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }
}

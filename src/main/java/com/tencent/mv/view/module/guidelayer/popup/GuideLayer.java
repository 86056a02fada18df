/*
 * Common contract for guide overlays: show, dismiss, a dismiss callback, and a shared
 * semi-transparent black mask color.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import android.graphics.Color;

public interface GuideLayer {

    int maskColor = Color.argb(140, 0, 0, 0);

    void setDismissCallback(GuideLayerCallback dismissCallback);

    void dismiss();

    void show();
}

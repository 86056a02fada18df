/*
 * Public entry point for building guide layers, so callers never touch the package-private
 * dialogs: createHollowLayer builds a PopGuideLayer for a given type, and createGuideLayer builds
 * the full-screen tutorial.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import android.content.Context;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GuideLayerFactory {

    public static HollowGuideLayer createHollowLayer(Context context, int type) {
        return PopGuideLayer.create(context, type);
    }

    public static GuideLayer createGuideLayer(Context context) {
        return FullScreenGuideLayer.create(context);
    }

    public GuideLayerFactory() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

}

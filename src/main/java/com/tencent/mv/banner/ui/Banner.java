/*
 * Abstract FrameLayout base for banner views: subclasses report a type, may override the default
 * priority of 0, and can hold a display listener and a public visibility flag.
 */
package com.tencent.mv.banner.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class Banner extends FrameLayout {
    private OnDisplayListener displayListener;
    public boolean visible = false;

    public abstract int getType();

    public int getPriority() {
        return 0;
    }

    /**
     * Ignores its argument, so getPriority stays 0 unless a subclass overrides both methods.
     */
    public void setPriority(int priority) {
    }

    public void setOnDisplayListener(OnDisplayListener onDisplayListener) {
        this.displayListener = onDisplayListener;
    }

    public Banner(Context context) {
        super(context);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public Banner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}

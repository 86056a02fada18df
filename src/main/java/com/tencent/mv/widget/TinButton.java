/*
 * Plain Button subclass; its three constructors only forward their arguments to Button and add no
 * state or behaviour.
 */
package com.tencent.mv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TinButton extends Button {

    public TinButton(Context context) {
        super(context);
    }

    public TinButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TinButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}

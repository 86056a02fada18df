/*
 * A one-shot global-layout listener that applies a gravity to BlankView's inner layout once layout
 * has happened. It first unregisters itself. Then, for Gravity.TOP only, it adds ALIGN_PARENT_TOP
 * to the layout's RelativeLayout params and sets them again. Any other gravity sets the same
 * params back unchanged.
 */
package com.tencent.mv.widget.blankView;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class GravityLayoutListener  implements  ViewTreeObserver.OnGlobalLayoutListener {
    final BlankView blankView;
    final int gravity;

    GravityLayoutListener(BlankView blankView, int gravity) {
        this.blankView = blankView;
        this.gravity = gravity;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        // Removing itself first keeps this one-shot, since setLayoutParams below starts another
        // layout pass that would call it again; before Jelly Bean the method had its older name.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            blankView.layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            blankView.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // The cast expects the inner layout's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blankView.layout.getLayoutParams();
        if (params != null) {
            switch (gravity) {
                case Gravity.TOP:
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    break;
                default:
                    break;
            }
            blankView.layout.setLayoutParams(params);
        }
    }
}

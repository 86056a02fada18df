/*
 * ImageView that shows the icon for a playback mode.
 */
package com.tencent.mv.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.app.resources.DrawableRes;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class PlayModeImageView extends ImageView {
    /**
     * Starts at 1, but no icon is set until setCurrentPlayMode is called.
     */
    private int playMode = 1;

    public PlayModeImageView(Context context) {
        super(context);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public PlayModeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public PlayModeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    // 1: in order, 3: single cycle, 2: random
    public void setCurrentPlayMode(int mode) {
        // A mode other than 1, 2 or 3 is still stored but leaves the current image as it is.
        this.playMode = mode;
        if (playMode == 1) {
            setImageResource(DrawableRes.btn_order);
        } else if (playMode == 3) {
            setImageResource(DrawableRes.btn_single_cycle);
        } else if (playMode == 2) {
            setImageResource(DrawableRes.btn_random);
        }
    }

}

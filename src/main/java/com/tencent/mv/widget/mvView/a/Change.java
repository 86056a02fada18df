package com.tencent.mv.widget.mvView.a;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Out-parameter filled by Tween.nextChange and reused across tweens; changed is false when nothing
 * was reported.
 */
public class Change {

    /**
     * Indicates if a change has occured
     */
    public boolean changed;

    /**
     * The affected property
     */
    public char property;

    /**
     * The new propert's value
     */
    public float value;

    public Change() {
        // references the dalvik hack class so this class is not pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

}

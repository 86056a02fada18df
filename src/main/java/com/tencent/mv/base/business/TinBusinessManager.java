/*
 * BusinessManager subclass whose constructor only references NotDoVerifyClasses; all behavior is
 * inherited.
 */
package com.tencent.mv.base.business;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TinBusinessManager extends BusinessManager {
    public TinBusinessManager() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}

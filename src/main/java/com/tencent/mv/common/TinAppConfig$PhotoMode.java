package com.tencent.mv.common;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Declaration order fixes ordinal(), so reordering changes any stored ordinal.
 */
public enum TinAppConfig$PhotoMode {
    AUTO,
    ALWAYS_BIG,
    ALWAYS_SMALL,
    NO_PHOTO;

    private TinAppConfig$PhotoMode() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}

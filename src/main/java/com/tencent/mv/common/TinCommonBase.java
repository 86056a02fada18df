/*
 * Public class with no fields or methods besides its constructor.
 */
package com.tencent.mv.common;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TinCommonBase {
    public TinCommonBase() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}

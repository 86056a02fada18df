/*
 * Class with no fields or methods beyond a constructor that only makes the class reference below.
 */
package com.tencent.mv.module.profile.callback;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ProfilePlaceholder {

    public ProfilePlaceholder() {
        // 防止 Dalvik 预校验
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}

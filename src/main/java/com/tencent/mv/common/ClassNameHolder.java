/*
 * Publishes its own fully qualified class name as a constant string, read from the class object at
 * load time.
 */
package com.tencent.mv.common;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ClassNameHolder {
    public static final String holderClassName = ClassNameHolder.class.getName();

    public ClassNameHolder() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}

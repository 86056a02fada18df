/*
 * Exposes ConfigStore's fully qualified class name as a constant string, read from the class
 * object at load time.
 */
package com.tencent.mv.common;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class BaseActivityNames {
    public static final String activityClassName = ConfigStore.class.getName();

    public BaseActivityNames() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}

/*
 * Registry for the settings initializer: a subclass is stored with setInstance and fetched with
 * getInstance, which throws a RuntimeException while the field is null. The meaning of init's
 * integer flags is left to the implementation.
 */
package com.tencent.mv.proxy.setting;

import android.content.Context;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class SettingInitInterface {
    private static SettingInitInterface instance = null;

    public SettingInitInterface() {
        // Dalvik pre-verification workaround
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static void setInstance(SettingInitInterface settingInitInterface) {
        instance = settingInitInterface;
    }

    public static SettingInitInterface getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("Ext SettingInitInterface 没有初始化！！！");
    }

    public abstract void init(Context context, int flags);
}

/*
 * Keeps one ClassificationProxy implementation in a static field and declares three calls that
 * open, refresh and close the classification view, each taking a Context and a Bundle of extras.
 */
package com.tencent.mv.proxy.classification;

import android.content.Context;
import android.os.Bundle;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class ClassificationProxy {

    private static ClassificationProxy INSTANCE = null;

    public ClassificationProxy() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static ClassificationProxy getInstance() {
        // Fails at once with a RuntimeException until setInstance has stored a non-null
        // implementation.
        if (INSTANCE == null) {
            throw new RuntimeException("Ext ClassificationProxyInterface 没有初始化！！！");
        }

        return INSTANCE;
    }

    /**
     * Replaces any earlier instance; passing null makes getInstance throw again.
     */
    public static void setInstance(ClassificationProxy proxy) {
        INSTANCE = proxy;
    }

    public abstract void openClassification(Context context, Bundle intentExtras);

    public abstract void refreshClassification(Context context, Bundle extras);

    public abstract void closeClassification(Context context, Bundle extras);
}

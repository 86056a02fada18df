/*
 * Keeps one FeedbackProxy implementation in a static field, fetched with getInstance after
 * setInstance. It declares two calls: opening feedback with a Context and Bundle, and submitting
 * feedback for a video id with text, a byte type, checked image URIs, source and session strings,
 * extras and a holder object.
 */
package com.tencent.mv.proxy.feedback;

import android.content.Context;
import android.os.Bundle;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public abstract class FeedbackProxy {

    private static FeedbackProxy INSTANCE = null;

    public FeedbackProxy() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static FeedbackProxy getInstance() {
        // Throws a RuntimeException while no proxy is set.
        if (INSTANCE == null) {
            throw new RuntimeException("Ext FeedbackProxyInterface 没有初始化！！！");
        }
        return INSTANCE;
    }

    public static void setInstance(FeedbackProxy proxy) {
        INSTANCE = proxy;
    }

    public abstract void openFeedback(Context context, Bundle bundle);

    public abstract void submitFeedback(long vid, String feedText, byte feedType,
                                        ArrayList<String> imageFeedUrisChecked, String source, String app_session,
                                        Bundle extras, Object holder);
}

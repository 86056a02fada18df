/*
 * Offers a static setTranslucentStatus(activity, color) marked for KitKat; its body contains no
 * statements, so calls leave the activity and its status bar unchanged.
 */
package com.tencent.mv.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class StatusBarUtils
{
    public StatusBarUtils()
    {
        // Reference kept for the class-verification workaround
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity, int color)
    {
    }
}

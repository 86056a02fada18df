/*
 * Initializes AppGlobals with the given context and a NoOpBaseLogger, so the base library's log
 * calls and report-session requests go to a host that does nothing.
 */
package com.tencent.mv.common.init;

import android.content.Context;

import com.tencent.base.AppGlobals;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class BaseInitializer
{

    public BaseInitializer()
    {
        // Dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public static void init(Context context, boolean isDebug)
    {
        AppGlobals.initialize(context, new NoOpBaseLogger());
    }

}

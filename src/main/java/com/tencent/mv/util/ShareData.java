/*
 * Holds two process-wide public static slots, an arbitrary object and an Integer-to-String map,
 * both null until some other code assigns them.
 */
package com.tencent.mv.util;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.Map;

public class ShareData
{
    public static Object sharedObject = null;
    public static Map<Integer, String> sharedLabels = null;

    public ShareData()
    {
        // Reference kept for the class-verification workaround
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}

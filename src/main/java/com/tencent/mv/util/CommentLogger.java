/*
 * Debug helpers that log a named method together with the stack frame that called it, and that
 * collapse a video list to one entry per video id. logCall resolves the caller through
 * getCallerName, which walks the current thread's stack trace. Both are gated by
 * AppDebug.isDebugEnabled().
 */
package com.tencent.mv.util;

import GARNERIX.Video;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.mv.common.AppDebug;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommentLogger
{
    public CommentLogger()
    {
        // Reference kept for the class-verification workaround
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Returns the stack frame just below the first frame whose method name equals methodName.
     * Returns "<Unknown Method>" for an empty name or when nothing matches, and "<Suppressed!>"
     * when AppDebug.isDebugEnabled() is false.
     */
    public static String getCallerName(String methodName)
    {
        String callerName = "<Unknown Method>";
        if (TextUtils.isEmpty(methodName))
        {
            callerName = callerName;
        }
        else if (!AppDebug.isDebugEnabled())
        {
            callerName = "<Suppressed!>";
        }
        else
        {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace == null)
            {
                callerName = callerName;
            }
            else
            {
                int i = 0;
                // Stops at the first frame with that method name; if none matches, i ends at
                // stackTrace.length and the fallback text stays.
                while (i < stackTrace.length && !TextUtils.equals(stackTrace[i].getMethodName(), methodName))
                {
                    i++;
                }
                // The frame after the named method is its caller
                if (i + 1 < stackTrace.length)
                {
                    // For getCallerName("logCall") called inside logCall, the matched frame is
                    // logCall itself, and i + 1 is the method that invoked it.
                    callerName = stackTrace[i + 1].toString();
                }
                else
                {
                    callerName = callerName;
                }
            }
        }
        return callerName;
    }

    /**
     * log is the Log tag, and callerName is the method name looked up on the stack. logCall("Tag",
     * "load", null) writes "call load@" followed by the frame that called load, and a non-null err
     * is appended on a new line. Nothing is written when the tag is null or debugging is off.
     */
    public static void logCall(String log, String callerName, String err)
    {
        String text;
        if ((log != null) && (AppDebug.isDebugEnabled()))
        {
            String msg = getCallerName(callerName);
            text = String.format("call %s@%s", callerName, msg);
            if (err != null)
            {
                text = String.format("call %s@%s\n%s", callerName, msg, err);
            }
            Log.d(log, text);
        }
    }

    /**
     * Returns null for null input and a new list otherwise, which is empty when the input is
     * empty. Inputs A (id 5), B (id 7), C (id 5) give [C, B]: C replaces A but keeps A's position.
     */
    public static ArrayList<Video> removeDuplicateVideos(ArrayList<Video> inputVideos)
    {
        ArrayList<Video> result;
        if (inputVideos == null)
        {
            result = null;
        }
        else
        {
            ArrayList<Video> outputVideos = new ArrayList<Video>();
            // Keyed by video id; later duplicates replace earlier ones but keep first insertion order
            LinkedHashMap<Long, Video> initMap = new LinkedHashMap<Long, Video>();
            if (!inputVideos.isEmpty())
            {
                Iterator iterator = inputVideos.iterator();
                while (iterator.hasNext())
                {
                    Video video = (Video)iterator.next();
                    initMap.put(video.videoId, video);
                }
            }
            if (!initMap.isEmpty())
            {
                for (Map.Entry entry : initMap.entrySet()) {
                    outputVideos.add((Video)entry.getValue());
                }
            }
            result = outputVideos;
        }
        return result;
    }
}

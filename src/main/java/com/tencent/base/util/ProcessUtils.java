/*
 * Finds the calling process's name by matching its pid against the running app processes.
 * isMainProcess compares that name with the package name.
 */
package com.tencent.base.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

public class ProcessUtils {
    /** Name of the calling process, or null when it cannot be found. */
    public static String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Also reached when no running process matched or the lookup threw.
        // Application.getProcessName needs API level 28.
        return Application.getProcessName();
    }

    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        // A null name counts as the main process.
        return name == null || name.equals(context.getPackageName());
    }
}

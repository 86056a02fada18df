/*
 * Answers questions about this app's running processes by listing them from ActivityManager and
 * narrowing the list to the current uid. When a shared user id is set, the list is also narrowed
 * to the package. The current process name and whether it is the main process are each cached in a
 * volatile static after a double-checked lookup under its own lock, and isMainProcess builds on
 * getProcessName. The same filtered list serves the importance checks, the name lookup and
 * killOtherProcesses.
 */
package com.tencent.component.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ProcessUtils
{
    private static final int[] EMPTY_PIDS = new int[0];
    private static volatile String processName;
    private static volatile Boolean mainProcess;
    private static final Object processNameLock = new Object();
    private static final Object mainProcessLock = new Object();

    private ProcessUtils()
    {
    }

    public static String getProcessName(Context context)
    {
        String ret = null;
        if (ProcessUtils.processName != null) {
            ret = ProcessUtils.processName;
        } else {
            synchronized (processNameLock) {
                if (ProcessUtils.processName != null) {
                    ret = ProcessUtils.processName;
                } else {
                    ret = findCurrentProcessName(context);
                    // A null name is stored too, which leaves the field null, so a later call
                    // looks it up again.
                    ProcessUtils.processName = ret;
                }
            }
        }
        return ret;
    }

    public static boolean isMainProcess(Context context)
    {
        boolean ret = false;
        if (mainProcess != null) {
            ret = mainProcess.booleanValue();
        } else {
            synchronized (mainProcessLock) {
                if (mainProcess != null) {
                    ret = mainProcess.booleanValue();
                } else {
                    // The name is compared with the application's default process name. A null
                    // name returns false without caching, so the check repeats next time.
                    String processName = getProcessName(context);
                    if (processName == null) {
                        ret = false;
                    } else {
                        mainProcess = Boolean.valueOf(ret = TextUtils.equals(processName, context.getApplicationInfo().processName));
                    }
                }
            }
        }
        return ret;
    }

    // Kills the other processes first and the current one last, sparing the reserved pids.
    public static void killOtherProcesses(Context context, int... reservedPids)
    {
        // myPid is read before anything is killed, since the loop must skip it.
        int myPid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processes = getRunningProcesses(context);
        Set<Integer> reserved = toPidSet(reservedPids);

        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo pi : processes) {
                if (((reserved == null) || (!reserved.contains(Integer.valueOf(pi.pid)))) && (myPid != pi.pid)) {
                    android.os.Process.killProcess(pi.pid);
                }
            }
        }
        // Killing the own process ends this method, so it comes after the loop. With no reserved
        // pids the set is null and the current process is killed too.
        if ((reserved == null) || (!reserved.contains(Integer.valueOf(myPid))))
            android.os.Process.killProcess(myPid);
    }

    public static boolean isAppForegroundOrService(Context context)
    {
        List<ActivityManager.RunningAppProcessInfo> pis = getRunningProcesses(context);
        if (pis != null) {
            for (ActivityManager.RunningAppProcessInfo pi : pis) {
                // True as soon as any of this app's processes has importance code 100, 150 or 125;
                // a null list gives false.
                if ((pi.importance == 100) || (pi.importance == 150) || (pi.importance == 125))
                    return true;
            }
        }
        return false;
    }

    public static boolean isAppForeground(Context context)
    {
        List<ActivityManager.RunningAppProcessInfo> processes = getRunningProcesses(context);
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Same scan as isAppForegroundOrService, but without code 125.
                if ((process.importance == 100) || (process.importance == 150)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAppPerceptible(Context context)
    {
        List<ActivityManager.RunningAppProcessInfo> processes = getRunningProcesses(context);
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only importance code 125 counts here.
                if (process.importance == 125) {
                    return true;
                }
            }
        }

        return false;
    }

    // Limits the list to this uid, and also to this package when a shared user id is set.
    private static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context)
    {
        PackageInfo pi = PackageInfoUtils.getPackageInfo(context);
        // Without a shared user id the uid alone selects this app, so no package filter is passed;
        // pid 0 turns the pid filter off.
        String pkg = (pi != null) && (!(TextUtils.isEmpty(pi.sharedUserId))) ? context.getPackageName() : null;

        return filterRunningProcesses(context, android.os.Process.myUid(), pkg, 0);
    }

    /**
     * Filters the list ActivityManager returns in place. A zero uid, a zero pid and an empty
     * package name each disable their own test, and with all three off the list is returned
     * untouched.
     */
    private static List<ActivityManager.RunningAppProcessInfo> filterRunningProcesses(Context context, int uid, String packageName, int pid)
    {
        ActivityManager am = (ActivityManager)context.getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if ((processes != null) && ((uid != 0) || (pid != 0) || (!(TextUtils.isEmpty(packageName))))) {
            Iterator<ActivityManager.RunningAppProcessInfo> it = processes.iterator();
            while (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo pi = it.next();
                // The tests run in the order uid, pid, package, and any failure removes the entry;
                // for uid 10050 and pid 0, only entries whose uid is 10050 stay.
                if ((uid != 0) && (pi.uid != uid)) {
                    it.remove();
                } else if ((pid != 0) && (pi.pid != pid)) {
                    it.remove();
                } else if ((!(TextUtils.isEmpty(packageName))) && (pi.pkgList != null) && (!Arrays.asList(pi.pkgList).contains(packageName))) {
                    it.remove();
                }
            }
        }

        return processes;
    }

    private static Set<Integer> toPidSet(int[] pids)
    {
        Set<Integer> set = null;
        // Null or empty input gives null rather than an empty set, and callers read null as
        // nothing reserved; duplicate pids collapse into one entry.
        if ((pids != null) && (pids.length != 0)) {
            set = new HashSet<Integer>(pids.length);
            for (int pid : pids)
                set.add(Integer.valueOf(pid));
        }
        return set;
    }

    private static String findCurrentProcessName(Context context)
    {
        String result = null;
        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processes = getRunningProcesses(context);
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Only the first entry with the current pid counts; a null list or no match gives
                // null.
                if ((info != null) && (info.pid == pid)) {
                    result = info.processName;
                    break;
                }
            }
        }
        return result;
    }
}

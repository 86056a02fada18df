/*
 * Reports the device's CPU core count by building a list of per-core frequency entries once and
 * caching it. It first reads sysfs: it counts the cpuN directories, then reads each core's
 * cpuinfo_max_freq file. It falls back to parsing /proc/cpuinfo only when sysfs yields no entries.
 * Threads share the cached list, which is filled under double-checked locking.
 */
package com.tencent.component.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class CpuUtils {

    /**
     * The field is volatile so that the unlocked read in getCpuInfos sees a fully built list; null
     * means the list has not been read yet.
     */
    private volatile static List<CpuFreqInfo> cpuInfos;

    private CpuUtils() {
    }

    /**
     * Returns 0 when neither sysfs nor /proc/cpuinfo produced any entries.
     */
    public static int getCoreCount() {
        return getCpuInfos().size();
    }

    private static List<CpuFreqInfo> getCpuInfos() {
        if (cpuInfos == null) {
            synchronized (CpuUtils.class) {
                if (cpuInfos == null) {
                    cpuInfos = readCpuInfoFromSys();
                    // Only an empty sysfs result triggers the /proc fallback. A sysfs list is kept
                    // even if every frequency read in it failed.
                    if (cpuInfos.isEmpty()) {
                        cpuInfos = readCpuInfoFromProc();
                    }
                }
            }
        }
        return cpuInfos;
    }

    private static List<CpuFreqInfo> readCpuInfoFromSys() {
        List<CpuFreqInfo> infos = new ArrayList<CpuFreqInfo>();
        int count = countCpuCores();
        if (count != 0) {
            // The core directories are read as cpu0 through cpu(count-1), which assumes they are
            // numbered contiguously from 0.
            for (int i = 0; i < count; i++) {
                // A core whose frequency file is missing or cannot be parsed still gets an entry
                // with frequency 0, so the list length equals the directory count.
                long maxFreq = 0;
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(
                            "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq"));
                    String lineStr = reader.readLine();
                    maxFreq = Long.parseLong(lineStr);
                } catch (Throwable e) {
                    LogUtils.info("CpuUtils", "fail to obtain cpu max frequency", e);
                } finally {
                    IoUtils.close(reader);
                }
                CpuFreqInfo info = new CpuFreqInfo(i, maxFreq);
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * Gets the number of cores available in this device, across all processors.
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
     * @return The number of cores, or 0 if failed to get result
     */
    private static int countCpuCores() {
        int cores = 0;
        File dir = null;
        try {
            // Gets directory containing CPU info
            dir = new File("/sys/devices/system/cpu/");
            // Filters to only list the devices we care about
            String[] files = dir.list(new CpuDirFilter());
            // If the directory cannot be listed, list returns null and the dereference here
            // throws. The exception is caught below and the count stays 0.
            cores = files.length;
        } catch (Exception e) {
            LogUtils.info("CpuUtils", "fail to obtain cpu core num", e);
        }
        return cores;
    }

    /**
     * Pairs each "processor" line with a following "cpu MHz" line. An entry is emitted once both
     * values have been seen, and then both values reset.
     */
    private static List<CpuFreqInfo> readCpuInfoFromProc() {
        BufferedReader bufferedReader = null;
        // Splitting on the colon takes the text before the first colon as the name and the text
        // after it as the value; trimming then strips the surrounding tabs and spaces.
        String splitterString = ":\n\r";
        int id = -1;
        float maxFreq = -1;
        List<CpuFreqInfo> infos = new ArrayList<CpuFreqInfo>();
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line = null;
            line = bufferedReader.readLine();
            StringTokenizer st = null;
            while (line != null) {
                st = new StringTokenizer(line, splitterString);
                String name = st.hasMoreTokens() ? st.nextToken() : null;
                String value = st.hasMoreTokens() ? st.nextToken() : null;

                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                    name = name.trim();
                    value = value.trim();
                    if ("processor".equals(name)) {
                        id = NumberParser.parseIntOrDefault(value, -1);
                    } else if ("cpu MHz".equals(name)) {
                        maxFreq = NumberParser.parseFloatOrDefault(value, -1.0F);
                    }
                    if (id >= 0 && maxFreq >= 0) {
                        // For example, "processor : 2" followed by "cpu MHz : 1800.000" yields id
                        // 2 with 1800000, because MHz is multiplied by 1000 to match the kHz scale
                        // that sysfs uses.
                        CpuFreqInfo info = new CpuFreqInfo(id, maxFreq * 1000);
                        infos.add(info);
                        id = -1;
                        maxFreq = -1;
                    }
                }
                line = bufferedReader.readLine();
            }  
        } catch (Throwable e) {
        } finally {
            IoUtils.close(bufferedReader);
        }  
        // A read error stops parsing but keeps the entries collected so far.
        return infos;
    }
}

/*
 * Accepts names that begin with "cpu" where every remaining character is a digit. "cpu0" and
 * "cpu12" pass and "cpufreq" fails, and the bare name "cpu" also passes because nothing follows
 * it.
 */
package com.tencent.component.utils;

import java.io.File;
import java.io.FilenameFilter;

class CpuDirFilter implements FilenameFilter {
    // Accepts "cpu" followed only by digits
    @Override
    public boolean accept(File dir, String fileName) {
        if (fileName.startsWith(CPU)) {
            for (int i = CPU.length(); i < fileName.length(); i++) {
                if (!Character.isDigit(fileName.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private static final String CPU = "cpu";
}

/*
 * Packs the given files into a single zip archive, streaming each file through one shared buffer.
 */
package com.tencent.component.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    private ZipUtils() {
    }

    /** Zips the existing files among files into dest (flat, by file name); false on failure. */
    public static boolean zip(File[] files, File dest) {
        if (files == null || dest == null)
            return false;
        ZipOutputStream out = null;
        try {
            // FileOutputStream truncates an existing dest.
            out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(dest)));
            byte[] buffer = new byte[8192];
            for (File file : files) {
                // Null entries, directories and missing files are skipped.
                if (file == null || !file.isFile())
                    continue;
                // Entries are named by file name alone, so two files with the same name make
                // ZipOutputStream throw a ZipException, which the catch below turns into false.
                out.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    int n;
                    while ((n = in.read(buffer)) > 0)
                        out.write(buffer, 0, n);
                } finally {
                    IoUtils.closeSilently(in);
                }
                out.closeEntry();
            }
            // finish writes the central directory before true is returned, so a failure there also
            // reports false.
            out.finish();
            return true;
        } catch (IOException e) {
            // A dest file that failed is left as written so far.
            LogUtils.warn("ZipUtils", "fail to zip into " + dest, e);
            return false;
        } finally {
            // Runs in every case, including when putNextEntry or a read fails.
            IoUtils.closeSilently(out);
        }
    }
}

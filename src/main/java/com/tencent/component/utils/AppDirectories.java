package com.tencent.component.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the app keeps its files: external storage (Android/data/pkg) or the app's internal files. */
public final class AppDirectories {
    private AppDirectories() {
    }

    /** The root of the app's external directories. */
    public static File getStorageRoot() {
        return new File(Environment.getExternalStorageDirectory(), "Android" + File.separator + "data");
    }

    /** The app's own directory: internal (files dir) or on external storage; null if it cannot be made. */
    public static File getStorageDir(Context context, boolean internal) {
        File dir = internal ? context.getFilesDir() : new File(getStorageRoot(), context.getPackageName());
        if (dir != null && !dir.isDirectory())
            dir.mkdirs();
        return dir != null && dir.isDirectory() ? dir : null;
    }

    public static File getStorageSubDir(Context context, String name, boolean internal) {
        File base = getStorageDir(context, internal);
        if (base == null)
            return null;
        File dir = new File(base, name);
        if (!dir.isDirectory())
            dir.mkdirs();
        return dir.isDirectory() ? dir : null;
    }
}

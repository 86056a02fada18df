package com.tencent.safemode;

import android.content.Context;

import java.io.File;

/**
 * Deletes named items of the app's data folder: a file or folder of that name, or the preference
 * file of that name.
 */
public class AppDataCleaner {
    public static void clear(Context context, String... items) {
        File dataDir = context.getFilesDir().getParentFile();
        for (String item : items) {
            delete(new File(dataDir, item));
            delete(new File(dataDir, "shared_prefs/" + item + ".xml"));
            SafeModeLogger.log(4, "AppDataCleaner", "cleared " + item, null);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}

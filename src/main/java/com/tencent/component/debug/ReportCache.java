/*
 * Base for debug report stores kept in a subdirectory of TraceBase's debug directory. getCacheFile
 * prunes files older than maxAge before naming a new one. setListener, through ListenerNotifier on
 * the trace thread, hands files written since the last successful report to a FileBatchHandler.
 * That time is kept in the default SharedPreferences.
 */
package com.tencent.component.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tencent.component.utils.FileUtils;

import java.io.File;

public abstract class ReportCache extends TraceBase {
    private final Object lock = new Object();

    private final String name;
    private final String subDir;

    private final Context context;

    private volatile FileBatchHandler listener;
    private long maxAge;

    public ReportCache(Context context, String name, String subDir) {
        this.context = context.getApplicationContext();
        this.name = name;
        this.subDir = subDir;
        // Default retention is 30 days (2,592,000,000 ms) when debuggable, else 3 days
        // (259,200,000 ms). The 1000L factor makes the product long, because 2,592,000,000 exceeds
        // Integer.MAX_VALUE.
        this.maxAge = DebugUtils.checkDebuggable(this.context) ? 30 * 24 * 60 * 60 * 1000L : 3 * 24 * 60 * 60 * 1000L;
    }

    public final String getCacheDir() {
        return getDebugDir(context, subDir);
    }

    /**
     * set the max age of cached file, you can set a negative value to disable the feature.
     *
     * @param maxAge maximum cache age of cache file.
     */
    public final void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }

    public final void setListener(FileBatchHandler callback) {
        // A new non-null handler triggers one report pass; setting the same handler again does
        // nothing, and null only clears it.
        if (listener != callback) {
            synchronized (this) {
                if (listener != callback) {
                    listener = callback;
                    if (callback != null) {
                        runOnTraceThread(new ListenerNotifier(this, callback));
                    }
                }
            }
        }
    }

    void reportCached(FileBatchHandler callback) {
        // Serializes passes, so two handlers cannot read and advance the same timestamp at once.
        synchronized (lock) {
            String directory = getCacheDir();
            if (directory != null) {
                String key = getPrefKey("report_timestamp");
                long now = System.currentTimeMillis();
                long lastTimestamp = getPrefs().getLong(key, 0);
                File pathname = new File(directory);
                File[] paths = pathname.listFiles(new NewerThanFilter(this, lastTimestamp));
                boolean successful = true;
                // With no new files the pass counts as successful and the timestamp still moves to
                // now. If the handler returns false the timestamp stays, so the same files are
                // offered next time.
                if (paths != null && paths.length > 0) {
                    successful = callback.handle(paths);
                }
                if (successful) {
                    getPrefs().edit().putLong(key, now).commit();
                }
            }
        }
    }

    protected final Context getContext() {
        return context;
    }

    protected final File getCacheFile(String name) {
        File targetFile = null;

        String cacheDir = getCacheDir();
        if (cacheDir != null) {
            File directory = new File(cacheDir);

            // cleanup first
            long now = System.currentTimeMillis();
            long age = maxAge;
            // A negative maxAge builds no ExpiredFileFilter, which setMaxAge documents as
            // disabling cleanup.
            FileUtils.delete(directory, age >= 0 ? new ExpiredFileFilter(this, now, age) : null);

            // try create directory
            FileUtils.createDir(directory);

            // file with the given name
            targetFile = new File(directory, name);
        }
        return targetFile;
    }

    protected final SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Example: name UncaughtExceptionTracer and key report_timestamp give
     * UncaughtExceptionTracer:report_timestamp, which keeps caches apart in the shared preferences
     * file.
     */
    protected final String getPrefKey(String key) {
        StringBuilder builder = new StringBuilder();
        builder.append(name);
        builder.append(":");
        builder.append(key);
        return builder.toString();
    }
}

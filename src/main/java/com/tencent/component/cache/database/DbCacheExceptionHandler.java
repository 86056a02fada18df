/*
 * Decides how database cache failures are surfaced: storage errors lead to a toast, and anything
 * else is rethrown. Callers such as logError and reportError catch whatever it throws.
 */
package com.tencent.component.cache.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteAccessPermException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.os.Build;

import com.tencent.component.utils.LogUtils;
import com.tencent.component.utils.ToastUtils;

@Deprecated
public class DbCacheExceptionHandler {

    private volatile Context appContext;

    /**
     * Message passed to ToastUtils.show; a value of zero means no toast is shown.
     */
    private int resultCode;

    DbCacheExceptionHandler() {
        super();
    }

    public void setContext(Context context) {
        this.appContext = (context != null ? context.getApplicationContext() : null);
    }

    @SuppressLint("InlinedApi")
    public void handle(Throwable t) {
        if (t == null) {
            return;
        }

        LogUtils.debug("DbCacheExceptionHandler", "handle exception", t);

        // Storage problems match here: disk I/O errors, corruption, open and permission errors
        // (checked only on API 11 and later), DbCacheSQLiteException, and any SQLiteException
        // whose message contains "no such table".
        if (t instanceof SQLiteDiskIOException || t instanceof SQLiteDatabaseCorruptException || (Build.VERSION.SDK_INT >= 11 && t instanceof SQLiteCantOpenDatabaseException)
                || (Build.VERSION.SDK_INT >= 11 && t instanceof SQLiteAccessPermException) || t instanceof DbCacheSQLiteException
                || (t instanceof SQLiteException && t.getMessage() != null && t.getMessage().contains("no such table"))) {
            notifyUser();
        } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        } else {
            // Checked exceptions and errors are wrapped so they can be thrown unchecked.
            throw new DbCacheError(t);
        }
    }

    private void notifyUser() {
        if (resultCode != 0) {
            ToastUtils.show(appContext, resultCode);
        }
    }

    public static DbCacheExceptionHandler getInstance() {
        return DbCacheExceptionHandlerHolder.instance;
    }

}

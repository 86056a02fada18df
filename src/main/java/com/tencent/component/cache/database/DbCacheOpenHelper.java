/*
 * Provides one SQLiteOpenHelper per database name, kept in a static map by getInstance and shared
 * by every manager using that name. Managers acquire and release it by hash code, and the last
 * release closes it. onCreate creates nothing, because managers build their own tables. On a
 * version change, onUpgrade or onDowngrade passes the database to DbUpgradeDispatcher and sets
 * upgrading; getWritableDatabase then deletes the file and opens a fresh, empty one. The version
 * comes from DbCacheVersion.
 */
package com.tencent.component.cache.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@Deprecated
public class DbCacheOpenHelper extends SQLiteOpenHelper {

    private static HashMap<String, DbCacheOpenHelper> instances = new HashMap<String, DbCacheOpenHelper>();

    private final Context context;
    private final String databaseName;

    private final HashSet<Integer> observers;

    /**
     * Set true in the constructor; while it is set, the last release closes the database.
     */
    private volatile boolean closeWhenIdle;
    private int refCount;

    /**
     * Set by onUpgrade or onDowngrade during super.getWritableDatabase, and cleared once the file
     * has been recreated.
     */
    private volatile boolean upgrading;

    private DbCacheOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        observers = new HashSet<Integer>();
        closeWhenIdle = true;
        refCount = 0;
        upgrading = false;
        databaseName = name;
        this.context = context;
    }

    /**
     * If opening throws, the file is deleted and opening is retried once; an error from the retry
     * is reported and null is returned. If deleting itself throws, that failure reaches the
     * caller.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = super.getWritableDatabase();
            } catch (Throwable t) {
                try {
                    deleteDatabase();
                } catch (Throwable t2) {
                    if (this.upgrading) {
                        if (db != null) {
                            db.close();
                        }
                        deleteDatabase();
                        try {
                            super.getWritableDatabase();
                        } catch (Throwable t3) {
                            reportError(t3);
                        }
                        this.upgrading = false;
                    }
                    throw t2;
                }
                try {
                    db = super.getWritableDatabase();
                } catch (Throwable t2) {
                    reportError(t2);
                }
                this.upgrading = false;
                return db;
            }
            // after an upgrade or downgrade the database is recreated from scratch
            if (this.upgrading) {
                if (db != null) {
                    db.close();
                }
                deleteDatabase();
                try {
                    db = super.getWritableDatabase();
                } catch (Throwable t) {
                    reportError(t);
                }
                this.upgrading = false;
            }
            return db;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Listeners get the database before getWritableDatabase deletes and recreates the file.
        this.upgrading = true;
        DbUpgradeDispatcher.getInstance().dispatchUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.upgrading = true;
        DbUpgradeDispatcher.getInstance().dispatchUpgrade(db, oldVersion, newVersion);
    }

    public void deleteDatabase() {
        this.context.deleteDatabase(this.databaseName);
    }

    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }

    /**
     * Hash codes are kept in a set, so acquiring the same code twice counts only once.
     */
    public void acquire(int hashCode) {
        synchronized (observers) {
            if (observers.add(Integer.valueOf(hashCode))) {
                refCount++;
            }
        }
    }

    /**
     * Unknown codes are ignored. The database is closed only when the count drops to 0 and
     * closeWhenIdle is set; a later getWritableDatabase reopens it.
     */
    public void release(int hashCode) {
        boolean release = false;
        synchronized (observers) {
            if (observers.remove(Integer.valueOf(hashCode))) {
                if (--refCount == 0) {
                    release = true;
                }
            }
        }
        if (release && closeWhenIdle) {
            close();
        }
    }

    private static void reportError(Throwable t) {
        try {
            DbCacheExceptionHandler.getInstance().handle(t);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Synchronized so two callers cannot create two helpers for one name; the first caller's
     * context and the version are fixed at that point.
     */
    public static synchronized DbCacheOpenHelper getInstance(Context context, final String name) {
        DbCacheOpenHelper openHelper = instances.get(name);
        if (openHelper == null) {
            openHelper = new DbCacheOpenHelper(context, name, null, DbCacheVersion.getVersion(context));
            instances.put(name, openHelper);
        }
        return openHelper;
    }

}

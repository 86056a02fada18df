/*
 * Keeps one process-wide service that hands out a table manager per user id and table, reusing an
 * open one and replacing a closed one. clearAccount opens the account's database by the MD5 of the
 * uid, deletes every row of each user table, then tells each open manager to reload.
 */
package com.tencent.component.cache.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.component.utils.DigestUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The database cache of the app: one database per account, one table manager per table, opened on
 * demand and shared while open.
 */
public class DbCacheService {
    private static volatile DbCacheService instance;

    private final Context context;
    private final HashMap<String, DbCacheManager<?>> managers = new HashMap<String, DbCacheManager<?>>();

    private DbCacheService(Context context) {
        // Keeps the application context, so the singleton does not hold an activity.
        this.context = context.getApplicationContext();
    }

    public static DbCacheService getInstance(Context context) {
        if (instance == null) {
            synchronized (DbCacheService.class) {
                if (instance == null)
                    instance = new DbCacheService(context);
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends DbCacheable> DbCacheManager<T> getCacheManager(Class<T> clazz, String uid, String table) {
        // For uid "u1" and table "feed" the key is "u1/feed".
        String key = uid + '/' + table;
        DbCacheManager<T> manager = (DbCacheManager<T>) managers.get(key);
        if (manager == null || manager.isClosed()) {
            manager = new DbCacheManager<T>(context, clazz, uid, table);
            managers.put(key, manager);
        }
        return manager;
    }

    /** Empties every table of the account's database. */
    public synchronized void clearAccount(String uid) {
        SQLiteDatabase db = DbCacheOpenHelper.getInstance(context, DigestUtils.md5String(uid)).getWritableDatabase();
        if (db == null)
            return;
        ArrayList<String> tables = new ArrayList<String>();
        // In LIKE the underscore matches any one character, so the filter skips names beginning
        // with "android" or "sqlite" followed by any character.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'android_%' AND name NOT LIKE 'sqlite_%'", null);
        try {
            while (cursor.moveToNext())
                tables.add(cursor.getString(0));
        } finally {
            cursor.close();
        }
        for (String table : tables)
            db.delete('"' + table + '"', null, null);
        // Every open manager reloads, whichever account it belongs to.
        for (DbCacheManager<?> manager : managers.values()) {
            if (!manager.isClosed())
                manager.onReload();
        }
    }
}

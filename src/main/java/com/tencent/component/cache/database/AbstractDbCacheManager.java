/*
 * Stores objects of one DbCacheable class as rows of one SQLite table. The constructor reads the
 * class's public static DB_CREATOR by reflection to get its columns, version and sort order. It
 * then drops the table when the version stored in default SharedPreferences differs, recreates the
 * table and builds a DbInserter. Subclasses use the protected read and write methods; writes call
 * onReload afterwards (updateItem only when rows changed). The first close releases the
 * DbCacheOpenHelper shared per name and calls onInvalidate. Failures are logged and passed to
 * DbCacheExceptionHandler instead of being thrown.
 */
package com.tencent.component.cache.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.tencent.component.cache.database.DbCacheable.DbCreator;
import com.tencent.component.utils.DigestUtils;
import com.tencent.component.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

@Deprecated
public abstract class AbstractDbCacheManager<T extends DbCacheable> {

    /**
     * Non-null columns from the creator's structure; loadCreator rejects a class that yields none,
     * and buildCreateSql turns them into the table definition.
     */
    private final ArrayList<DbColumn> columns = new ArrayList<DbColumn>();
    private final String versionKey;
    private final String tableName;

    private final DbCacheOpenHelper helper;
    private final DbInserter inserter;
    private final SharedPreferences preferences;

    private DbCreator<T> creator;
    /**
     * True once CREATE TABLE has succeeded on this manager; dropTable clears it so that
     * createTable runs the SQL again.
     */
    private boolean tableCreated;

    private boolean closed = false;

    /**
     * The order of steps matters: checkVersion needs the creator from loadCreator, and it runs
     * before createTable so a table dropped for a new version is recreated with the current
     * columns. The hashCode passed to acquire must match the one markClosed releases.
     */
    protected AbstractDbCacheManager(Context context, Class<T> clazz, String name, String table) {
        // The helper receiving this context is kept in a static map, so only the application
        // context is passed on.
        context = context.getApplicationContext();
        // The database file name is a digest of name, so all managers built with the same name
        // share one helper and one file.
        helper = DbCacheOpenHelper.getInstance(context, DigestUtils.md5String(name));
        helper.acquire(hashCode());
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Example: name "feed" and table "Item" give the key "feed_Item:ver", so each table in a
        // database keeps its own stored version.
        versionKey = name + "_" + table + ":ver";
        tableName = table;
        loadCreator(clazz);
        checkVersion();
        SQLiteDatabase db = openDatabase();
        createTable(db);
        inserter = new DbInserter(db, tableName, creator.structure());
    }

    protected final String getTableName() {
        return tableName;
    }

    /**
     * Returns null when the manager is closed, when no database is available or when the query
     * throws; otherwise the cursor is wrapped in a DbCursor and the caller must close it.
     */
    protected Cursor queryCursor(String selection, String sortOrder, String limit) {
        Cursor cursor;
        if (!isClosed()) {
            SQLiteDatabase db = openDatabase();
            if (db == null) {
                return null;
            }
            try {
                cursor = queryDatabase(db, selection, sortOrder, limit);
            } catch (Throwable t) {
                logError("fail to obtain cursor for " + selection, t);
                cursor = null;
            }
            if (cursor != null) {
                cursor = new DbCursor(cursor);
            }
        } else {
            cursor = null;
        }
        return cursor;
    }

    /**
     * Yields null unless the cursor is open, pos lies between 0 and count minus one, and
     * moveToPosition succeeds; the cursor is left open for the caller.
     */
    protected T readItem(Cursor cursor, int pos) {
        return cursor != null && !cursor.isClosed() && pos >= 0 && pos < cursor.getCount() && cursor.moveToPosition(pos) ? creator.createFromCursor(cursor) : null;
    }

    /**
     * All inserts, and the schema action for flag, run in one transaction. Any throw resets count
     * to 0 and nothing is committed, including a row delete done by handleSchemaAction. Otherwise
     * the result counts the rows whose insert did not return -1: for example, three items with one
     * rejected give 2.
     */
    protected int saveAll(int flag, Collection<T> col) {
        int count = 0;
        if (!isClosed() && col != null) {
            SQLiteDatabase db = openDatabase();
            if (db == null) {
                return 0;
            }
            try {
                db.beginTransaction();

                handleSchemaAction(db, flag);

                // One ContentValues is reused for every row; insertRow clears it before each item
                // writes into it.
                ContentValues values = new ContentValues();
                for (T i : col) {
                    long id = insertRow(inserter, i, flag, values);
                    if (id != -1l) {
                        count++;
                    }
                }
                db.setTransactionSuccessful();
            } catch (Throwable t) {
                logError("fail to save data", t);
                count = 0;
            } finally {
                try {
                    db.endTransaction();
                } catch (Throwable t) {
                    logError("fail to end transaction", t);
                }
            }
            // onReload runs even when the transaction failed.
            refresh();
        }
        return count;
    }

    /**
     * Same steps as saveAll, for a varargs array; a null element fails in insertRow and rolls back
     * the whole batch.
     */
    protected int saveArray(int flag, T... array) {
        int count = 0;
        if (!isClosed() && array != null) {
            SQLiteDatabase db = openDatabase();
            if (db == null) {
                return 0;
            }
            try {
                db.beginTransaction();

                handleSchemaAction(db, flag);

                ContentValues values = new ContentValues();
                for (T i : array) {
                    long id = insertRow(inserter, i, flag, values);
                    if (id != -1l) {
                        count++;
                    }
                }
                db.setTransactionSuccessful();
            } catch (Throwable t) {
                logError("fail to save data", t);
                count = 0;
            } finally {
                try {
                    db.endTransaction();
                } catch (Throwable t) {
                    logError("fail to end transaction", t);
                }
            }
            refresh();
        }
        return count;
    }

    /**
     * Every value the item writes is applied to the rows matching where, and the where clause
     * takes no arguments. onReload runs only when at least one row changed.
     */
    protected int updateItem(T item, String where) {
        int count = 0;
        if (!isClosed() && item != null) {
            SQLiteDatabase db = openDatabase();
            if (db == null) {
                return 0;
            }
            try {
                db.beginTransaction();
                count = updateRow(db, item, where);
                db.setTransactionSuccessful();
            } catch (Throwable t) {
                logError("fail to update data", t);
            } finally {
                try {
                    db.endTransaction();
                } catch (Throwable t) {
                    logError("fail to end transaction", t);
                }
            }
            if (count > 0) {
                refresh();
            }
        }
        return count;
    }

    /**
     * Runs without an explicit transaction and always calls onReload, even after a failed delete;
     * the result is 0 on failure.
     */
    protected int deleteRows(String where, String... whereArgs) {
        int count = 0;
        if (!isClosed()) {
            SQLiteDatabase db = openDatabase();
            if (db == null) {
                return 0;
            }
            try {
                count = deleteDatabaseRows(db, where, whereArgs);
            } catch (Throwable t) {
                logError("fail to delete data", t);
            }
            refresh();
        }
        return count;
    }

    /**
     * dropTable clears tableCreated only after the DROP succeeds, so when the drop fails
     * createTable skips its SQL and the existing rows stay.
     */
    protected void clearData() {
        if (!isClosed()) {
            SQLiteDatabase db = openDatabase();
            if (db == null) {
                return;
            }
            try {
                dropTable(db);
            } catch (Throwable t) {
                logError("fail to drop data", t);
            }
            createTable(db);
            refresh();
        }
    }

    /**
     * Only the call that actually flips closed triggers onInvalidate, so repeated close calls
     * notify once.
     */
    public final void close() {
        if (markClosed()) {
            onInvalidate();
        }
    }

    /**
     * Checks closed again inside the lock so that two racing callers cannot both release the
     * helper reference.
     */
    private boolean markClosed() {
        boolean result = false;
        if (!isClosed()) {
            synchronized (this) {
                if (!isClosed()) {
                    helper.release(hashCode());
                    closed = true;
                    result = true;
                }
            }
        }
        return result;
    }

    public final boolean isClosed() {
        return closed;
    }

    /**
     * Drops the helper reference if the manager is collected without close; onInvalidate is not
     * called on this path.
     */
    @Override
    public void finalize() throws Throwable {
        markClosed();
        super.finalize();
    }

    protected abstract void onInvalidate();

    /**
     * Mode 2 empties the whole table, inside the save transaction, before the save's rows are
     * inserted; other modes change nothing.
     */
    protected void handleSchemaAction(SQLiteDatabase db, int mode) {
        switch (mode) {
            case 2:
                deleteDatabaseRows(db, null);
                break;
        }
    }

    protected abstract void onReload();

    /**
     * A null sortOrder falls back to the creator's order; all columns are selected, and the
     * selection has no bound arguments.
     */
    final Cursor queryDatabase(SQLiteDatabase db, String selection, String sortOrder, String limit) {
        if (sortOrder == null) {
            sortOrder = creator.sortOrder();
        }
        return db.query(tableName, null, selection, null, null, null, sortOrder, limit);
    }

    /**
     * Clearing the reused values keeps keys from the previous item out of this row. Callers count
     * a result of -1 as a row that was not inserted.
     */
    final long insertRow(DbInserter inserter, DbCacheable item, int option, ContentValues values) {
        if (values != null) {
            values.clear();
        } else {
            values = new ContentValues();
        }
        item.writeTo(values);
        return inserter.insert(values, mapFlag(option));
    }

    final int updateRow(SQLiteDatabase db, DbCacheable item, String where) {
        ContentValues values = new ContentValues();
        item.writeTo(values);

        return db.update(tableName, values, where, null);
    }

    final int deleteDatabaseRows(SQLiteDatabase db, String where, String... whereArgs) {
        return db.delete(tableName, where, whereArgs);
    }

    private void refresh() {
        onReload();
    }

    /**
     * DB_CREATOR must be a public static field, since getField finds only public fields and get is
     * called with no instance. A missing field, a wrong type or a null value each raise
     * BadCacheDataException; null entries in the structure are skipped.
     */
    @SuppressWarnings("unchecked")
    private void loadCreator(Class<T> cls) {
        DbCreator<?> creator;
        final String className = cls.getName();
        try {
            Field field = cls.getField("DB_CREATOR");
            Object ret = field.get(null);
            creator = (DbCreator<?>)ret;
        } catch (IllegalAccessException e) {
            LogUtils.error("DbCacheManager", "Class not found when access: " + className + ", e: " + e);
            throw new BadCacheDataException("IllegalAccessException when access: " + className);
        } catch (ClassCastException e) {
            throw new BadCacheDataException("DbCacheable protocol requires a DbCacheable.DBCreator object called  CREATOR on class " + className);
        } catch (NoSuchFieldException e) {
            throw new BadCacheDataException("DbCacheable protocol requires a DbCacheable.DBCreator object called  CacheData on class " + className);
        }
        if (creator == null) {
            throw new BadCacheDataException("DbCacheable protocol requires a DbCacheable.DBCreator object called  CREATOR on class " + className);
        }
        this.creator = (DbCreator<T>)creator;
        DbColumn[] structures = creator.structure();
        if (structures != null) {
            for (DbColumn column : structures) {
                if (column != null) {
                    columns.add(column);
                }
            }
        }
        if (columns.size() == 0) {
            throw new BadCacheDataException("DbCacheable protocol requires a valid DbCacheable.Structure from "
                    + "DbCacheable.DBCreator object called  CREATOR on class " + className);
        }
    }

    /**
     * A missing stored value (-1) or any mismatch drops the table, and drop errors are only
     * printed. The current version is stored either way. Example: stored 3 with creator version 4
     * drops the table and writes 4, and the constructor then recreates the table.
     */
    private void checkVersion() {
        final int version = creator.version();
        final int v = preferences.getInt(versionKey, -1);
        if (v == -1 || v != version) {
            final SQLiteDatabase db = openDatabase();
            if (db != null) {
                try {
                    dropTable(db);
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        preferences.edit().putInt(versionKey, version).commit();
    }

    /**
     * On failure tableCreated stays false, so a later clearData tries again; the error goes
     * through logError, wrapped in SQLiteCantCreateTableException.
     */
    private void createTable(SQLiteDatabase db) {
        if (!tableCreated) {
            try {
                db.execSQL(buildCreateSql());
                tableCreated = true;
            } catch (Throwable t) {
                logError("fail to create table " + tableName, new SQLiteCantCreateTableException("cannot create table " + tableName, t));
            }
        }
    }

    private void dropTable(SQLiteDatabase db) {
        db.execSQL(buildDropSql());
        tableCreated = false;
    }

    /**
     * Returns null after close; every caller checks for null and returns early.
     */
    protected final SQLiteDatabase openDatabase() {
        return isClosed() ? null : helper.getWritableDatabase();
    }

    /**
     * Example: columns (title, TEXT) and (time, INTEGER) on table t give CREATE TABLE IF NOT
     * EXISTS t (_id INTEGER PRIMARY KEY,title TEXT,time INTEGER). A column with both parts empty
     * is left out; when one part is empty, only the other is written.
     */
    private String buildCreateSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS " + tableName + " (");
        builder.append("_id INTEGER PRIMARY KEY");
        for (DbColumn column : columns) {
            String name = column.getName();
            String type = column.getType();
            if (isEmpty(name) && isEmpty(type)) {
                continue;
            }
            builder.append(',');
            if (!isEmpty(name)) {
                builder.append(name);
                builder.append(' ');
            }
            if (!isEmpty(type)) {
                builder.append(type);
            }
        }
        builder.append(')');

        return builder.toString();
    }

    private String buildDropSql() {
        return "DROP TABLE IF EXISTS " + tableName;
    }

    private static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Turns a save option into a conflict algorithm for the inserter: 0, 4, 5, 6 and 7 pick NONE,
     * IGNORE, ABORT, FAIL and ROLLBACK, and every other value, including 2, picks REPLACE.
     */
    private static int mapFlag(int option) {
        int flag = SQLiteDatabase.CONFLICT_REPLACE;
        switch (option) {
            case 0:
                flag = SQLiteDatabase.CONFLICT_NONE;
                break;
            case 4:
                flag = SQLiteDatabase.CONFLICT_IGNORE;
                break;
            case 5:
                flag = SQLiteDatabase.CONFLICT_ABORT;
                break;
            case 6:
                flag = SQLiteDatabase.CONFLICT_FAIL;
                break;
            case 7:
                flag = SQLiteDatabase.CONFLICT_ROLLBACK;
                break;
            default:
        }
        return flag;
    }

    /**
     * Logs at info level, then hands the throwable to the shared handler. Whatever the handler
     * rethrows, such as a non-storage RuntimeException or DbCacheError, is swallowed so the
     * calling method can go on and return its default.
     */
    protected static void logError(String msg, Throwable th) {
        LogUtils.info("DbCacheManager", msg, th);
        try {
            DbCacheExceptionHandler.getInstance().handle(th);
        } catch (Throwable ignored) {
            // this is a trick to avoid crash when handle exception
        }
    }
}

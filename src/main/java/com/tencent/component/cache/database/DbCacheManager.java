/*
 * Public cache API over one table, scoped by its selection, sort order, offset and limit fields.
 * Reads open a fresh cursor for each call and close it before returning. The row count is kept in
 * cachedCount; it is recomputed after every write through onReload and reset on close through
 * onInvalidate. Public operations serialize on lock. After each recount, registered
 * DbCacheObserver objects get onChanged outside the lock, and the DbCacheNotifier hears about
 * close.
 */
package com.tencent.component.cache.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.component.utils.IoUtils;
import com.tencent.component.utils.SQLiteUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

@Deprecated
public class DbCacheManager<T extends DbCacheable> extends AbstractDbCacheManager<T> {

    private volatile String cachedSelection;
    private volatile String cachedOrder;

    /**
     * Window applied to reads and counts; a limit of -1, or any value up to 0, means no upper
     * bound (see buildLimit).
     */
    private volatile int offset;
    private volatile int limit;

    private DbCacheNotifier notifier;
    private final HashSet<DbCacheObserver<T>> cacheObservers;

    /**
     * Null until the first count or reload; read without locking and set under lock.
     */
    private volatile Integer cachedCount;

    /**
     * Per-thread builder reused by buildLimit and combineWhere; its content is valid only until
     * the next obtainBuilder call on the same thread.
     */
    private static final ThreadLocal<StringBuilder> builderCache = new StringBuilderThreadLocal();

    private final Object lock = new Object();
    private final Object auxLock = new Object();

    protected DbCacheManager(Context context, Class<T> clazz, String name, String tableName) {
        super(context, clazz, name, tableName);
        // limit starts at -1 so reads are unbounded.
        limit = -1;
        cacheObservers = new HashSet<DbCacheObserver<T>>();
    }

    protected DbCacheManager(Context context, Class<T> clazz, String name) {
        // The class's canonical name serves as the table name.
        this(context, clazz, name, clazz.getCanonicalName());
    }

    /**
     * Example: offset 10, limit 5 and pos 2 open a cursor with LIMIT 10,5 and read the row at
     * index 12 of the ordered table; a pos outside 0 to 4 gives null.
     */
    public T getItem(int pos) {
        return queryItem(cachedSelection, cachedOrder, offset, limit, pos);
    }

    public T queryItem(String selection, String sortOrder, int offset, int limit, int pos) {
        synchronized (lock) {
            Cursor cursor = openCursor(selection, sortOrder, offset, limit);
            try {
                return readItem(cursor, pos);
            } finally {
                IoUtils.closeQuietly(cursor);
            }
        }
    }

    public List<T> listAll() {
        return queryList(cachedSelection, cachedOrder, offset, limit);
    }

    /**
     * Returns null when no cursor is available and an empty list when there are no rows. Rows that
     * readItem cannot build are skipped, so the list can be shorter than the cursor.
     */
    public List<T> queryList(String selection, String sortOrder, int offset, int limit) {
        synchronized (lock) {
            Cursor cursor = openCursor(selection, sortOrder, offset, limit);
            if (cursor == null) {
                return null;
            }
            try {
                ArrayList<T> list = new ArrayList<T>(cursor.getCount());
                for (int i = 0, size = cursor.getCount(); i < size; ++i) {
                    T item = readItem(cursor, i);
                    if (item != null) {
                        list.add(item);
                    }
                }
                return list;
            } finally {
                IoUtils.closeQuietly(cursor);
            }
        }
    }

    /**
     * The first check avoids the lock when a count is cached; the second stops two threads from
     * both querying. Sort order does not affect the count, so only selection, offset and limit are
     * used.
     */
    public int count() {
        Integer rowCount = this.cachedCount;
        if (rowCount != null) {
            return rowCount.intValue();
        }
        synchronized (lock) {
            if (this.cachedCount != null) {
                return this.cachedCount.intValue();
            }
            this.cachedCount = Integer.valueOf(countRows(cachedSelection, offset, limit));
            return this.cachedCount.intValue();
        }
    }

    public int saveOne(T item, int option) {
        synchronized (lock) {
            return saveArray(option, item);
        }
    }

    public int saveMany(Collection<T> col, int option) {
        synchronized (lock) {
            return saveAll(option, col);
        }
    }

    /**
     * Mode 2 deletes only rows matching cachedSelection (all rows when it is null), so a save in
     * that mode replaces just the current slice.
     */
    @Override
    protected void handleSchemaAction(SQLiteDatabase db, int mode) {
        switch (mode) {
            case 2:
                deleteDatabaseRows(db, cachedSelection);
                break;
            default:
                super.handleSchemaAction(db, mode);
                break;
        }
    }

    public int updateOne(T item, String where) {
        synchronized (lock) {
            return updateItem(item, where);
        }
    }

    /**
     * Example: where a=1 with selection b=2 deletes rows matching (a=1) and (b=2); the parentheses
     * keep an OR in either part from spreading.
     */
    public int deleteWhere(String where, String... whereArgs) {
        synchronized (lock) {
            return deleteRows(combineWhere(where, cachedSelection), whereArgs);
        }
    }

    public void deleteCachedRows() {
        synchronized (lock) {
            deleteRows(cachedSelection);
        }
    }

    public void clear() {
        synchronized (lock) {
            clearData();
        }
    }

    /**
     * Returns a snapshot so that onChanged callbacks run without holding the observer set's lock.
     */
    private DbCacheObserver[] copyObservers() {
        if (cacheObservers.isEmpty()) {
            return null;
        }
        synchronized (cacheObservers) {
            return (DbCacheObserver[]) cacheObservers.toArray();
        }
    }

    void setNotifier(DbCacheNotifier n) {
        this.notifier = n;
    }

    @Override
    protected void onInvalidate() {
        resetCache();
        reloadCache();
    }

    @Override
    protected void onReload() {
        reloadCache();
    }

    private Cursor openCursor(String selection, String sortOrder, int offset, int limit) {
        String limitStr = buildLimit(offset, limit);

        return queryCursor(selection, sortOrder, limitStr);
    }

    private int countRows(String selection, int offset, int limit) {
        int rowCount = 0;
        SQLiteDatabase db = openDatabase();
        if (db != null) {
            String table = getTableName();
            String limitStr = buildLimit(offset, limit);
            try {
                rowCount = (int) SQLiteUtils.countRows(db, table, selection, limitStr);
            } catch (Throwable t) {
                DbCacheManager.logError("fail to query count", t);
            }
        }
        return rowCount;
    }

    /**
     * Examples: (0, -1) gives null, so no LIMIT; (0, 20) gives 20; (10, 0) gives 10,-1, where -1
     * lets SQLite return every row after the offset; (10, 20) gives 10,20.
     */
    private String buildLimit(int offset, int limit) {
        String str = null;
        if (limit > 0 || offset > 0) {
            StringBuilder b = obtainBuilder();
            if (offset > 0) {
                b.append(offset);
                b.append(',');
            }
            if (limit <= 0) {
                limit = -1;
            }
            b.append(limit);
            str = b.toString();
        }
        return str;
    }

    /**
     * The count is refreshed under lock, but observers are called after the lock is released, so a
     * slow observer does not block other threads' reads.
     */
    private void reloadCache() {
        synchronized (lock) {
            this.cachedCount = Integer.valueOf(countRows(cachedSelection, offset, limit));
        }
        notifyObservers();
    }

    private void resetCache() {
        synchronized (lock) {
            this.cachedCount = 0;
        }
        notifyNotifier();
    }

    private void notifyObservers() {
        DbCacheObserver[] array = copyObservers();
        if (array != null) {
            for (DbCacheObserver observer : array) {
                if (observer != null) {
                    observer.onChanged(this);
                }
            }
        }
    }

    private void notifyNotifier() {
        DbCacheNotifier n = notifier;
        if (n != null) {
            n.notifyChange(this);
        }
    }

    /**
     * A blank where leaves selection as it is; a blank selection yields where alone.
     */
    private static String combineWhere(String where, String selection) {
        if (!isBlank(where)) {
            if (isBlank(selection)) {
                selection = where;
            } else {
                selection = obtainBuilder().append('(').append(where).append(')').append(" and ").append('(').append(selection).append(')').toString();
            }
        }
        return selection;
    }

    private static StringBuilder obtainBuilder() {
        final StringBuilder builder = builderCache.get();
        builder.setLength(0);
        return builder;
    }

    /**
     * Only null and empty strings count as blank; whitespace does not.
     */
    private static boolean isBlank(final String s) {
        return s == null || s.length() == 0;
    }
}

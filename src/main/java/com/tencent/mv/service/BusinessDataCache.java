/*
 * Wraps one per-account database table of BusinessData rows behind a read-write lock. open must
 * run first: it reads the login account id and creates or reopens the table manager. Until then
 * dbTable is null, so loads return null, saves do nothing, and counts and deletes return 0. Reads
 * take the read lock and changes take the write lock. Load and save copy dbTable into a local
 * before locking, so they work on the manager that was present when they were called.
 */
package com.tencent.mv.service;

import com.tencent.component.cache.database.DbCacheManager;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BusinessDataCache {
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    private DbCacheManager<BusinessData> dbTable;
    private String userId;
    private String tableName;

    public BusinessDataCache(String dbTableName) {
        tableName = dbTableName;
        // reference to the no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public void open() {

        this.userId = AppContext.getLoginHelper().getAccountId();

        // A null account id is replaced, so createDbTable never gets null as its user id.
        if (userId == null) {
            userId = "";
        }

        try {
            lock.writeLock().lock();

            // Builds a manager only when none exists or the old one was closed, so repeated open
            // calls reuse the live one.
            if (dbTable == null || dbTable.isClosed()) {
                dbTable = createDbTable();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    private DbCacheManager<BusinessData> createDbTable() {
        // Passes the account id read in open together with the table name, so open must set userId
        // before this runs.
        return AppContext.getDatabase().getCacheManager(BusinessData.class, this.userId, this.tableName);
    }

    public void close() {
        try {
            lock.writeLock().lock();

            // close leaves dbTable set, and the next open sees isClosed and builds a new manager.
            if (dbTable != null) {
                dbTable.close();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void clear() {
        try {
            lock.writeLock().lock();

            if (dbTable != null) {
                dbTable.deleteCachedRows();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public ArrayList<BusinessData> getList() {
        return loadList();
    }

    public ArrayList<BusinessData> loadList() {
        // Returns null when the table was never opened, but an empty list when it is open and
        // holds no rows, so callers can tell the two apart.
        ArrayList<BusinessData> list = null;
        DbCacheManager<BusinessData> db = dbTable;
        if (db != null) {
            list = new ArrayList<BusinessData>();

            try {
                lock.readLock().lock();

                List<BusinessData> listFromDb = db.listAll();
                if (listFromDb != null) {
                    list.addAll(listFromDb);
                }
            } finally {
                lock.readLock().unlock();
            }
        }

        return list;
    }

    public void saveList(ArrayList<BusinessData> list) {
        if (list != null) {
            DbCacheManager<BusinessData> db = dbTable;
            if (db != null) {
                try {
                    lock.writeLock().lock();
                    long start = System.currentTimeMillis();
                    // Holding the write lock for the whole batch keeps loadList from running
                    // partway through it.
                    db.saveMany(list, 1);
                    QZoneLog.debug("TinListDataCache", "list data db save cost : " + (System.currentTimeMillis() - start));
                } finally {
                    lock.writeLock().unlock();
                }
            }
        }
    }

    public void saveItem(BusinessData item) {
        if (item != null) {
            DbCacheManager<BusinessData> db = dbTable;
            if (db != null) {
                try {
                    lock.writeLock().lock();
                    long start = System.currentTimeMillis();
                    db.saveOne(item, 1);
                    QZoneLog.debug("TinListDataCache", "list data db save cost : " + (System.currentTimeMillis() - start));
                } finally {
                    lock.writeLock().unlock();
                }
            }
        }
    }

    public int deleteItem(BusinessData item) {
        try {
            lock.writeLock().lock();
            DbCacheManager<BusinessData> db = dbTable;
            if (db != null) {
                return db.updateOne(item, "prime_key='" + escapeSql(item.getPrimeKey()) + "'");
            }
            return 0;
        } finally {
            lock.writeLock().unlock();
        }

    }

    /**
     * Reads the count without taking the lock.
     */
    public int count() {
        DbCacheManager<BusinessData> db = dbTable;
        if (db != null) {
            return db.count();
        }

        return 0;
    }

    public int deleteByKey(String key) {
        try {
            lock.writeLock().lock();
            DbCacheManager<BusinessData> db = dbTable;
            if (db != null) {
                // Example: the key a'b becomes prime_key='a''b'.
                return db.deleteWhere("prime_key='" + escapeSql(key) + "'");
            }

            return 0;
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void release() {
        this.dbTable.clear();
    }

    /**
     * A null value turns into the text null through String.valueOf, so this never throws.
     */
    private static String escapeSql(String value) {
        // doubles single quotes so the value stays inside the SQL literal
        return String.valueOf(value).replace("'", "''");
    }
}

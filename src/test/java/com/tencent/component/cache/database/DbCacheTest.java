/*
 * Robolectric tests of the database cache: each DbCacheManager comes from DbCacheService by
 * account id and table name and stores BusinessData rows. They cover saving, a repeat save on the
 * unique key, update, delete and count, dropping, closing and reopening a table, and clearing one
 * account while another account's table of the same name keeps its rows.
 */
package com.tencent.component.cache.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The SQLite cache TinListService keeps one table per request in (rows shaped like its BusinessData). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbCacheTest {
    /**
     * Row type whose DB_CREATOR gives the cache the columns and their SQL types, the schema
     * version, the sort order, and how to build a row from a Cursor.
     */
    public static class BusinessData extends DbCacheData {
        public static final DbCacheable.DbCreator<BusinessData> DB_CREATOR = new DbCacheable.DbCreator<BusinessData>() {
            @Override
            public BusinessData createFromCursor(Cursor cursor) {
                BusinessData d = new BusinessData();
                // Columns are found by name, so these names must match structure() and writeTo.
                d.primeKey = cursor.getString(cursor.getColumnIndex("prime_key"));
                d.timeStamp = cursor.getLong(cursor.getColumnIndex("time_stamp"));
                d.binaryData = cursor.getBlob(cursor.getColumnIndex("binary_data"));
                return d;
            }

            @Override
            public DbColumn[] structure() {
                // The UNIQUE constraint keeps one row per prime_key; the first test relies on a
                // repeated save not adding a row.
                return new DbColumn[] { new DbColumn("prime_key", "TEXT UNIQUE"), new DbColumn("time_stamp", "INTEGER"),
                        new DbColumn("binary_data", "BLOB") };
            }

            @Override
            public int version() {
                return 1;
            }

            @Override
            public String sortOrder() {
                return "";
            }
        };

        String primeKey;
        long timeStamp;
        byte[] binaryData;

        void setPrimeKey(String key) {
            primeKey = key;
        }

        void setTimeStamp(long time) {
            timeStamp = time;
        }

        void setBinaryData(byte[] data) {
            binaryData = data;
        }

        String getPrimeKey() {
            return primeKey;
        }

        byte[] getBinaryData() {
            return binaryData;
        }

        @Override
        public void writeTo(ContentValues values) {
            values.put("prime_key", primeKey);
            values.put("time_stamp", timeStamp);
            values.put("binary_data", binaryData);
        }
    }

    private static BusinessData row(String key, long time, String data) {
        BusinessData d = new BusinessData();
        d.setPrimeKey(key);
        d.setTimeStamp(time);
        // getBytes uses the platform charset, and the assertions encode their expected values the
        // same way, so they match.
        d.setBinaryData(data.getBytes());
        return d;
    }

    private DbCacheManager<BusinessData> table(String uid, String name) {
        // The application from RuntimeEnvironment supplies the Context; the same uid and name give
        // the same manager while it is open.
        return DbCacheService.getInstance(RuntimeEnvironment.getApplication()).getCacheManager(BusinessData.class, uid, name);
    }

    @Test
    public void writeReadUpdateAndDelete() {
        DbCacheManager<BusinessData> db = table("1001", "GetFeedList_1");
        ArrayList<BusinessData> rows = new ArrayList<BusinessData>();
        rows.add(row("k1", 1, "one"));
        rows.add(row("k2", 2, "two"));
        // saveMany reports how many rows it saved, here both.
        assertEquals(2, db.saveMany(rows, 1));
        assertEquals(2, db.count());
        // the unique key replaces a row saved again
        db.saveOne(row("k1", 3, "uno"), 1);
        assertEquals(2, db.count());
        List<BusinessData> all = db.listAll();
        assertEquals(2, all.size());
        // listAll's row order is not relied on, so the k1 row is found by key.
        BusinessData first = all.get(0).getPrimeKey().equals("k1") ? all.get(0) : all.get(1);
        assertArrayEquals("uno".getBytes(), first.getBinaryData());

        // updateOne takes a raw SQL where clause and returns the rows changed; only k2 matches.
        assertEquals(1, db.updateOne(row("k2", 4, "dos"), "prime_key='k2'"));
        assertEquals(1, db.deleteWhere("prime_key='k1'"));
        assertEquals(1, db.count());
        // With k1 deleted, the only row, at index 0, is k2 with its updated data.
        assertArrayEquals("dos".getBytes(), db.getItem(0).getBinaryData());
        // deleteCachedRows empties the table yet leaves the manager usable, as count still works.
        db.deleteCachedRows();
        assertEquals(0, db.count());
    }

    @Test
    public void dropCloseAndReopen() {
        DbCacheManager<BusinessData> db = table("1002", "GetChart");
        db.saveOne(row("k", 1, "x"), 1);
        // Fetching again while the table is open returns this very manager.
        assertSame(db, table("1002", "GetChart"));
        db.clear();
        db.close();
        DbCacheManager<BusinessData> again = table("1002", "GetChart");
        // After clear and close, fetching builds a new manager whose table is empty but still
        // accepts rows.
        assertNotSame(db, again);
        assertEquals(0, again.count());
        again.saveOne(row("k", 2, "y"), 1);
        assertEquals(1, again.count());
    }

    @Test
    public void clearAccountEmptiesOnlyThatAccount() {
        DbCacheManager<BusinessData> mine = table("1003", "A");
        DbCacheManager<BusinessData> other = table("1004", "A");
        mine.saveOne(row("k", 1, "x"), 1);
        other.saveOne(row("k", 1, "x"), 1);
        // Clearing account 1003 empties its table A but not account 1004's table A, so tables of
        // the same name stay apart by account.
        DbCacheService.getInstance(RuntimeEnvironment.getApplication()).clearAccount("1003");
        assertEquals(0, mine.count());
        assertEquals(1, other.count());
    }
}

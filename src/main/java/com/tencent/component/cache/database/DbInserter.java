/*
 * Binds one database and table once, so each insert passes only the values and a conflict
 * algorithm.
 */
package com.tencent.component.cache.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** Inserts rows into one table with the given conflict algorithm. */
class DbInserter {
    private final SQLiteDatabase db;
    private final String table;

    DbInserter(SQLiteDatabase db, String table, DbColumn[] columns) {
        this.db = db;
        this.table = table;
    }

    long insert(ContentValues values, int conflictAlgorithm) {
        // Returns the new row id, or -1 on error.
        return db.insertWithOnConflict(table, null, values, conflictAlgorithm);
    }
}

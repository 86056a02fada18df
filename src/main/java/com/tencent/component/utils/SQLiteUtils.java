/*
 * Counts table rows by building and running a select count(*) query.
 */
package com.tencent.component.utils;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

public final class SQLiteUtils {

    private SQLiteUtils() {
    }

    public static long countRows(SQLiteDatabase db, String table, String where, String limit) {
        return countRows(db, table, where, limit, null);
    }

    public static long countRows(SQLiteDatabase db, String table, String where, String limit, String[] selectionArgs) {
        final StringBuilder query = new StringBuilder();
        // The table, where and limit strings are appended verbatim; values in where can instead be
        // bound through selectionArgs placeholders.
        query.append("select count(*) from ").append(table);
        if (!TextUtils.isEmpty(where)) {
            query.append(" where ").append(where);
        }
        if (!TextUtils.isEmpty(limit)) {
            query.append(" limit ").append(limit);
        }
        // longForQuery returns the first column of the first row, which is the count.
        return DatabaseUtils.longForQuery(db, query.toString(), selectionArgs);
    }
}

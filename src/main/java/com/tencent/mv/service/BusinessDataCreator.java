/*
 * Describes the three-column table that stores BusinessData and rebuilds rows from cursors,
 * reading the same column names that BusinessData.writeTo writes.
 */
package com.tencent.mv.service;

import android.database.Cursor;

import com.tencent.component.cache.database.DbCacheable;
import com.tencent.component.cache.database.DbColumn;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class BusinessDataCreator implements DbCacheable.DbCreator {
    BusinessDataCreator() {
        // reference to the no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public DbCacheable createFromCursor(Cursor cursor) {
        return parseCursor(cursor);
    }

    @Override
    public DbColumn[] structure() {
        // prime_key is declared UNIQUE, so the table holds at most one row per key.
        return new DbColumn[]{new DbColumn("prime_key", "TEXT UNIQUE"), new DbColumn("time_stamp", "INTEGER"), new DbColumn("binary_data", "BLOB")};
    }

    @Override
    public String sortOrder() {
        return "";
    }

    public BusinessData parseCursor(Cursor cursor) {
        BusinessData data = null;
        try {
            // The object is created before any read, so a failure on a later column returns a
            // partly filled entry after the warning, not null.
            data = new BusinessData();
            data.primeKey = cursor.getString(cursor.getColumnIndex("prime_key"));
            data.timeStamp = cursor.getLong(cursor.getColumnIndex("time_stamp"));
            data.binaryData = cursor.getBlob(cursor.getColumnIndex("binary_data"));
        } catch (Exception e) {
            QZoneLog.warn("BusinessData", "createFromCursor Error" + e.getMessage());
        }
        return data;
    }

    @Override
    public int version() {
        // Schema version handed to the cache framework along with the column list.
        return 1;
    }
}

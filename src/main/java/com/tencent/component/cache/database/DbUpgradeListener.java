/*
 * Receives a database with its old and new schema versions.
 */
package com.tencent.component.cache.database;

import android.database.sqlite.SQLiteDatabase;

public interface DbUpgradeListener {
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}

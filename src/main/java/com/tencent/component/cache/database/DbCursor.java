package com.tencent.component.cache.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/** A query result of the database cache. */
class DbCursor extends CursorWrapper {
    DbCursor(Cursor cursor) {
        super(cursor);
    }
}

package com.tencent.component.cache.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Objects stored by the database cache. Implementing classes must expose a public static
 * DB_CREATOR field.
 */
@Deprecated
public interface DbCacheable {

    /**
     * write the object to a ContentValues object
     */
    void writeTo(ContentValues values);

    /**
     * structure() must return at least one non-null column, or the manager constructor throws.
     */
    interface DbCreator<T extends DbCacheable> {

        /**
         * Create an object from a cursor. The cursor cannot be null and will not be
         * closed after calling this function.
         */
        T createFromCursor(Cursor cursor);

        /**
         * Return the data structure used by the class
         */
        DbColumn[] structure();

        /**
         * Version of the data structure, different version means different data
         * structure of the class
         */
        int version();

        /**
         * Order of query result, like "foo asc, bar desc"
         */
        String sortOrder();
    }

}

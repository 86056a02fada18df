/*
 * Describes the database table for outbox sessions and rebuilds sessions from its rows. Each row
 * holds a unique sessionId, the session's own parceled state in data, and its parceled TinTask in
 * taskData. createSession() restores the task first, then passes it with the data parcel to the
 * TinRequestSession constructor.
 */
package com.tencent.mv.protocol.request.outbox;

import android.database.Cursor;
import android.os.Parcel;

import com.tencent.component.cache.database.DbCacheable;
import com.tencent.component.cache.database.DbColumn;
import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.outbox.Session;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * {@link Session} 的数据库操作。
 */
final class SessionDbCreator implements DbCacheable.DbCreator {

    SessionDbCreator() {
        super();
        shim();
    }

    private void shim() {
        Class shim = NotDoVerifyClasses.class;
    }

    @Override
    public DbCacheable createFromCursor(Cursor cursor) {
        return createSession(cursor);
    }

    @Override
    public int version() {
        return 16;
    }

    @Override
    public DbColumn[] structure() {
        DbColumn[] columns = new DbColumn[] {
                new DbColumn("sessionId", "INTEGER UNIQUE"),
                new DbColumn("data", "BLOB"),
                new DbColumn("taskData", "BLOB") };
        return columns;
    }

    @Override
    public String sortOrder() {
        return null;
    }

    public Session createSession(Cursor cursor) {
        byte[] taskData = cursor
                .getBlob(cursor.getColumnIndex("taskData"));
        byte[] data = cursor.getBlob(cursor.getColumnIndex("data"));
        // A row with no data blob gives no session.
        if (data == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(taskData, 0, taskData.length);
        // unmarshall leaves the read position at the end, so it is reset to 0 before reading.
        parcel.setDataPosition(0);
        TinTask task = null;
        try {
            task = (TinTask) parcel.readParcelable(
                    TinTask.class.getClassLoader());
        } catch (Exception ex) {
            QZoneLog.warn("TinRequestSession", "(TinTask) parcel.readParcelable Error", ex);
            parcel.recycle();
            return null;
        }
        parcel.recycle();
        // A fresh parcel is needed for the session data because the first one was already
        // recycled.
        parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        parcel.setDataPosition(0);
        Session session = new TinRequestSession(parcel, task);
        parcel.recycle();
        return session;
    }

}

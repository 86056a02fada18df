/*
 * Stores pushes per account in a single SQLite table, reached through one lazily created helper
 * for the whole process, and answers B2 ticket checks through TicketStore. Each row keeps a uin,
 * add time, cache time, source byte and raw data. queryCachedPushes returns a uin's rows whose
 * cache time is at or after a cutoff, in add-time order. deleteExpiredPushes removes the rows
 * below that same cutoff, so calling both with one value splits a uin's rows without overlap.
 */
package com.tencent.wns.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.base.AppGlobals;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The service's database: pushes cached per account until delivered or expired.
 */
public class AccountDB extends SQLiteOpenHelper {
    /**
     * Created by the first getInstance call and kept for the rest of the process.
     */
    private static AccountDB instance;

    private AccountDB(Context context) {
        super(context, "wns_account.db", null, 1);
    }

    /**
     * synchronized so two threads making the first call cannot open two helpers on the same
     * database file.
     */
    public static synchronized AccountDB getInstance() {
        if (instance == null) {
            instance = new AccountDB(AppGlobals.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or unique constraint, so inserting the same push twice stores two
        // rows.
        db.execSQL("CREATE TABLE push (uin INTEGER, addtime INTEGER, cachetime INTEGER, source INTEGER, data BLOB)");
    }

    /**
     * The constructor fixes the version at 1, so this runs only if a database of an older version
     * is opened.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** A B2 ticket of the account's uin that has not expired. */
    public static boolean hasValidB2Ticket(String account, long uin) {
        // A uin of 0 means it is not known, so the uin is looked up from the account name instead.
        B2Ticket ticket = TicketStore.getTicket(uin != 0 ? uin : AccountManager.getUin(account));
        return ticket != null && ticket.isValid();
    }

    public int deleteExpiredPushes(long uin, long expireDate) {
        // Returns the number of deleted rows; a row whose cache time equals expireDate is kept and
        // is returned by queryCachedPushes.
        return getWritableDatabase().delete("push", "uin = ? AND cachetime < ?",
                new String[] { String.valueOf(uin), String.valueOf(expireDate) });
    }

    public PushMessage[] queryCachedPushes(long uin, long expireDate) {
        List<PushMessage> pushes = new ArrayList<PushMessage>();
        // Rows come back oldest add time first, and the columns are read by position 0..2 in the
        // loop.
        Cursor c = getReadableDatabase().query("push", new String[] { "addtime", "source", "data" },
                "uin = ? AND cachetime >= ?", new String[] { String.valueOf(uin), String.valueOf(expireDate) },
                null, null, "addtime");
        try {
            while (c.moveToNext()) {
                PushMessage m = PushMessage.obtain();
                m.setAddTime(c.getLong(0));
                // The source column is an INTEGER and is narrowed back to the byte that insertPush
                // wrote.
                m.setSource((byte) c.getInt(1));
                m.setData(c.getBlob(2));
                pushes.add(m);
            }
        } finally {
            // Closed in finally so the cursor is released even when building a message throws.
            c.close();
        }
        return pushes.toArray(new PushMessage[0]);
    }

    public void insertPush(long uin, PushMessage push, byte source) {
        ContentValues v = new ContentValues();
        v.put("uin", uin);
        v.put("addtime", push.getAddTime());
        v.put("cachetime", push.getCacheTime());
        // The source argument is stored, not a source read from the push.
        v.put("source", source);
        v.put("data", push.getData());
        getWritableDatabase().insert("push", null, v);
    }
}

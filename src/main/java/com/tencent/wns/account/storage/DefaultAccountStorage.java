/*
 * Stores each AccountInfo, A2Ticket and B2Ticket by writing it into a Parcel, Base64-encoding the
 * marshalled bytes and committing the text under a key prefixed "info.", "a2." or "b2.". Reads
 * undo these steps through the type's CREATOR. The appId arguments of the B2 methods are not part
 * of the key, so a uin holds one B2 ticket. Because one AccountInfo is written under several keys,
 * removing it first reads the record so that all of its keys can be dropped in one edit.
 */
package com.tencent.wns.account.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;

/**
 * Keeps accounts and tickets in private shared preferences ("wns_accounts"), each value the
 * Base64 of its parcel. Account infos are stored under both the account name and the uin.
 */
public class DefaultAccountStorage implements AccountStorage {
    private final SharedPreferences prefs;

    public DefaultAccountStorage(Context context) {
        prefs = context.getSharedPreferences("wns_accounts", Context.MODE_PRIVATE);
    }

    /**
     * A null value deletes the key, so a later get returns null. commit writes synchronously
     * before returning.
     */
    private void put(String key, Parcelable value) {
        if (value == null) {
            prefs.edit().remove(key).commit();
            return;
        }
        Parcel p = Parcel.obtain();
        try {
            value.writeToParcel(p, 0);
            // NO_WRAP keeps the text on one line and matches the flag that get decodes with.
            prefs.edit().putString(key, Base64.encodeToString(p.marshall(), Base64.NO_WRAP)).commit();
        } finally {
            // Recycled in finally so the pooled parcel is returned even when writeToParcel throws.
            p.recycle();
        }
    }

    private <T> T get(String key, Parcelable.Creator<T> creator) {
        String text = prefs.getString(key, null);
        if (text == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            p.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data; without the reset the creator
            // would read from the end.
            p.setDataPosition(0);
            return creator.createFromParcel(p);
        } catch (RuntimeException e) {
            return null;
        } finally {
            p.recycle();
        }
    }

    @Override
    public AccountInfo getAccountInfo(String account) {
        return get("info." + account, AccountInfo.CREATOR);
    }

    @Override
    public void saveAccountInfo(AccountInfo info) {
        // For example, account "alice" with uin 12345 and uid "u1" is written under info.alice,
        // info.12345 and info.u1, so a lookup by any of the three finds it.
        put("info." + info.getAccount(), info);
        put("info." + info.getUin(), info);
        if (info.getUserId() != null && info.getUserId().uid != null) {
            put("info." + info.getUserId().uid, info);
        }
    }

    @Override
    public void removeAccountInfo(String account) {
        // Read before removing so the record's other keys are known; when nothing is stored, only
        // the given key is removed.
        AccountInfo info = getAccountInfo(account);
        SharedPreferences.Editor editor = prefs.edit().remove("info." + account);
        if (info != null) {
            editor.remove("info." + info.getAccount());
            editor.remove("info." + info.getUin());
            if (info.getUserId() != null && info.getUserId().uid != null) {
                editor.remove("info." + info.getUserId().uid);
            }
        }
        // One commit applies all the removals together.
        editor.commit();
    }

    @Override
    public A2Ticket getA2Ticket(String account) {
        return get("a2." + account, A2Ticket.CREATOR);
    }

    @Override
    public void saveA2Ticket(String account, A2Ticket ticket) {
        put("a2." + account, ticket);
    }

    @Override
    public void removeA2Ticket(String account) {
        prefs.edit().remove("a2." + account).commit();
    }

    @Override
    public B2Ticket getB2Ticket(String uin, int appId) {
        return get("b2." + uin, B2Ticket.CREATOR);
    }

    @Override
    public void saveB2Ticket(String uin, B2Ticket ticket, int appId) {
        put("b2." + uin, ticket);
    }
}

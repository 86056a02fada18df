/*
 * Holds an account's id, login type and optional extras Bundle, and writes them to a Parcel in the
 * order id, type, extras; a reader of that parcel has to use the same order. The copy constructor
 * and update() copy the extras into a new Bundle, so two accounts never share one.
 */
package com.tencent.component.account;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A signed-in (or remembered) account: its id, its login type and extra data. */
public class Account implements Parcelable {
    private String id;
    private String type;
    private Bundle extras;

    public Account() {
    }

    public Account(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public Account(Account other) {
        this.id = other.id;
        this.type = other.type;
        this.extras = other.extras == null ? null : new Bundle(other.extras);
    }

    protected Account(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        // Reads the extras with this class's loader, so Parcelable values of the app's own classes
        // inside the Bundle can be rebuilt.
        this.extras = in.readBundle(getClass().getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Bundle getExtras() {
        // Created on first call, so callers can put values without a null check; an account whose
        // extras were never asked for writes a null Bundle.
        if (extras == null)
            extras = new Bundle();
        return extras;
    }

    /** Takes over the type and extras of an account with the same id; true if it did. */
    public boolean update(Account account) {
        // An account without an id never matches, and nothing changes when the ids differ.
        if (account == null || id == null || !id.equals(account.id))
            return false;
        this.type = account.type;
        this.extras = account.extras == null ? null : new Bundle(account.extras);
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeBundle(extras);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[id=" + id + ", type=" + type + "]";
    }
}

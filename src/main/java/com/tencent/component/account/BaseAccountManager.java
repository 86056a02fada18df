/*
 * Stores accounts in a private SharedPreferences file, each as the Base64 text of a marshalled
 * Parcel under "account_" plus its id, and keeps the last login's id under a second key. The
 * signed-in account lives only in memory; setCurrentAccount and updateAccount also write the
 * account to preferences, and removeAccount clears all three places. getAccount turns the stored
 * text back into a Parcel and returns null on missing or unreadable data.
 */
package com.tencent.component.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Base64;

import com.tencent.component.utils.LogUtils;

/**
 * Keeps the accounts that signed in on this device (in the preferences file of the given name),
 * the last one to sign in, and the one signed in now.
 */
public class BaseAccountManager<T extends Account> {
    private static final String KEY_ACCOUNT = "account_";
    private static final String KEY_LAST_LOGIN = "last_login_uid";

    private final SharedPreferences preferences;
    /**
     * Volatile, and each method reads it once into a local, so a concurrent change cannot fall
     * between the null check and the use.
     */
    private volatile T currentAccount;

    public BaseAccountManager(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public T getCurrentAccount() {
        return currentAccount;
    }

    public String getCurrentUid() {
        T account = currentAccount;
        return account == null ? null : account.getId();
    }

    /** Makes account the signed-in one (null: nobody); it is stored and becomes the last login. */
    public void setCurrentAccount(T account) {
        currentAccount = account;
        if (account != null)
            setLastLoginAccount(account);
    }

    /** Stores the changed account, and takes it as the current one if that has the same id. */
    public void updateAccount(T account) {
        // An account without an id is neither stored nor made current.
        if (account == null || account.getId() == null)
            return;
        saveAccount(account);
        T current = currentAccount;
        if (current != null && account.getId().equals(current.getId()))
            currentAccount = account;
    }

    @SuppressWarnings("unchecked")
    public T getAccount(String id) {
        // A null id gives null without reading preferences; getLastLoginAccount relies on this
        // when no last login is stored.
        String data = id == null ? null : preferences.getString(KEY_ACCOUNT + id, null);
        if (data == null)
            return null;
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end, so it is rewound before reading.
            parcel.setDataPosition(0);
            return (T) parcel.readParcelable(getClass().getClassLoader());
        } catch (RuntimeException e) {
            LogUtils.warn("AccountManager", "fail to read account " + id, e);
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public void removeAccount(String id) {
        if (id == null)
            return;
        SharedPreferences.Editor editor = preferences.edit().remove(KEY_ACCOUNT + id);
        // The last-login key is dropped only when it names this id, in the same commit as the
        // account.
        if (id.equals(preferences.getString(KEY_LAST_LOGIN, null)))
            editor.remove(KEY_LAST_LOGIN);
        editor.commit();
        T current = currentAccount;
        if (current != null && id.equals(current.getId()))
            currentAccount = null;
    }

    public T getLastLoginAccount() {
        return getAccount(preferences.getString(KEY_LAST_LOGIN, null));
    }

    /**
     * account must not be null; it is stored, then its id becomes the last-login id.
     */
    public void setLastLoginAccount(T account) {
        saveAccount(account);
        setLastLoginUid(account.getId());
    }

    /** null: no last login. */
    public void setLastLoginUid(String id) {
        if (id == null)
            preferences.edit().remove(KEY_LAST_LOGIN).commit();
        else
            preferences.edit().putString(KEY_LAST_LOGIN, id).commit();
    }

    private void saveAccount(T account) {
        Parcel parcel = Parcel.obtain();
        try {
            // writeParcelable stores the class name before the fields, which lets readParcelable
            // in getAccount rebuild the subclass T.
            parcel.writeParcelable(account, 0);
            String data = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            preferences.edit().putString(KEY_ACCOUNT + account.getId(), data).commit();
        } finally {
            parcel.recycle();
        }
    }
}

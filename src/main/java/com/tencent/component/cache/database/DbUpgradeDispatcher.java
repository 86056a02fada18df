/*
 * Forwards a database version change to DbUpgradeListener objects, held through weak references so
 * a listener can be collected without unregistering.
 */
package com.tencent.component.cache.database;

import android.database.sqlite.SQLiteDatabase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@Deprecated
public class DbUpgradeDispatcher {

    private ArrayList<WeakReference<DbUpgradeListener>> listeners;

    DbUpgradeDispatcher() {
    }

    /**
     * Does nothing when no listener list exists. It walks the list backward so removing a cleared
     * reference does not skip the next one. A listener's exception is swallowed, so the remaining
     * listeners still run and the transaction is still committed.
     */
    public void dispatchUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (listeners != null) {
            try {
                db.beginTransaction();
                for (int i = listeners.size() - 1; i >= 0; i--) {
                    DbUpgradeListener listener = listeners.get(i).get();
                    if (listener != null) {
                        try {
                            listener.onUpgrade(db, oldVersion, newVersion);
                        } catch (Exception e) {
                        }
                    } else {
                        listeners.remove(i);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    public static DbUpgradeDispatcher getInstance() {
        return DbDispatcherHolder.instance;
    }
}

/*
 * Acts as the service manager: a name-to-binder map of registered services and a name-to-list map
 * of subscribed callbacks, both guarded by this object's lock. subscribe publishes an already
 * registered binder to the new callback at once, and addService publishes a new binder to every
 * subscriber of that name. Remote publish calls happen outside the lock, and addService works on a
 * copied list, so a slow or re-entering callback cannot block or disturb the maps.
 */
package com.tencent.component.app;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The service manager itself: keeps service binders by name and publishes each one to the
 * callbacks subscribed to its name.
 */
final class ServiceImpl extends ServiceManagerStub implements PersistService {
    private final HashMap<String, IBinder> services = new HashMap<String, IBinder>();
    private final HashMap<String, ArrayList<ServiceConnectionCallback>> subscribers = new HashMap<String, ArrayList<ServiceConnectionCallback>>();

    ServiceImpl(Context context) {
    }

    @Override
    public synchronized IBinder getService(String name) {
        return services.get(name);
    }

    @Override
    public synchronized IBinder checkService(String name) {
        IBinder binder = services.get(name);
        // A registered binder whose process has died counts as absent here, while getService still
        // returns it.
        return ServiceBinderClient.isBinderAlive(binder) ? binder : null;
    }

    @Override
    public void subscribe(String name, ServiceConnectionCallback callback) throws RemoteException {
        IBinder binder;
        synchronized (this) {
            ArrayList<ServiceConnectionCallback> list = subscribers.get(name);
            if (list == null) {
                list = new ArrayList<ServiceConnectionCallback>();
                subscribers.put(name, list);
            }
            list.add(callback);
            binder = services.get(name);
        }
        // Published outside the lock; a RemoteException here reaches the subscriber's caller
        // instead of unsubscribing it.
        if (binder != null)
            callback.publish(name, binder);
    }

    @Override
    public synchronized void unsubscribe(String name, ServiceConnectionCallback callback) {
        ArrayList<ServiceConnectionCallback> list = subscribers.get(name);
        if (list == null)
            return;
        // Walks backwards so a removal does not shift the indexes still to visit, and drops every
        // copy of the callback.
        for (int i = list.size() - 1; i >= 0; i--) {
            // Compares binders, not callback objects, since two proxy objects can stand for the
            // same remote binder.
            if (list.get(i).asBinder() == callback.asBinder())
                list.remove(i);
        }
    }

    @Override
    public boolean addService(String name, IBinder binder) {
        ArrayList<ServiceConnectionCallback> list;
        synchronized (this) {
            services.put(name, binder);
            list = subscribers.get(name);
            list = list == null ? null : new ArrayList<ServiceConnectionCallback>(list);
        }
        if (list != null) {
            for (ServiceConnectionCallback callback : list) {
                try {
                    callback.publish(name, binder);
                } catch (RemoteException e) {
                    // A subscriber that cannot receive the binder is dropped from its list.
                    unsubscribe(name, callback);
                }
            }
        }
        return true;
    }
}

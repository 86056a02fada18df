/*
 * Binder interface of the service manager: look up a service binder by name, register one, and
 * subscribe or unsubscribe a ServiceConnectionCallback for a name.
 */
package com.tencent.component.app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface ServiceManagerInterface extends IInterface
{
  public abstract IBinder getService(String name)
    throws RemoteException;

  public abstract IBinder checkService(String name)
    throws RemoteException;

  public abstract void subscribe(String name, ServiceConnectionCallback callback)
    throws RemoteException;

  public abstract void unsubscribe(String name, ServiceConnectionCallback callback)
    throws RemoteException;

  public abstract boolean addService(String name, IBinder service)
    throws RemoteException;
}

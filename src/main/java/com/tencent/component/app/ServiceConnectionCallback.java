/*
 * Binder interface through which a named service binder is handed to a subscriber.
 */
package com.tencent.component.app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface ServiceConnectionCallback extends IInterface
{
  public abstract void publish(String name, IBinder service)
    throws RemoteException;
}

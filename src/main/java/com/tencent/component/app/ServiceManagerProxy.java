/*
 * Client side of ServiceManagerInterface: each method writes the interface token and its arguments
 * into a Parcel and sends it with a code that ServiceManagerStub matches, 1 getService, 2
 * checkService, 3 subscribe, 4 unsubscribe, 5 addService. Lookups and addService wait for a reply
 * and rethrow any exception it carries; subscribe and unsubscribe are one-way.
 */
package com.tencent.component.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ServiceManagerProxy
  implements ServiceManagerInterface
{
  private IBinder remote;

  ServiceManagerProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return this.remote;
  }

  @Override
  public IBinder getService(String name) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.tencent.component.app.IServiceManager");
      data.writeString(name);
      this.remote.transact(1, data, reply, 0);
      // Rethrows an exception written by the stub before the result is read, keeping reply fields
      // in the stub's write order.
      reply.readException();
      return reply.readStrongBinder();
    } finally {
      // Both parcels go back to the pool whether or not transact throws.
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public IBinder checkService(String name) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.tencent.component.app.IServiceManager");
      data.writeString(name);
      this.remote.transact(2, data, reply, 0);
      reply.readException();
      return reply.readStrongBinder();
    } finally {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void subscribe(String name, ServiceConnectionCallback callback) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.tencent.component.app.IServiceManager");
      data.writeString(name);
      // A null callback is sent as a null binder, which the stub turns back into a null callback
      // through asInterface.
      data.writeStrongBinder(callback != null ? callback.asBinder() : null);
      // One-way, so no reply parcel is passed and the caller cannot tell whether the subscription
      // took effect.
      this.remote.transact(3, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }
  }

  @Override
  public void unsubscribe(String name, ServiceConnectionCallback callback) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.tencent.component.app.IServiceManager");
      data.writeString(name);
      data.writeStrongBinder(callback != null ? callback.asBinder() : null);
      this.remote.transact(4, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }
  }

  @Override
  public boolean addService(String name, IBinder binder) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.tencent.component.app.IServiceManager");
      data.writeString(name);
      data.writeStrongBinder(binder);
      this.remote.transact(5, data, reply, 0);
      reply.readException();
      return reply.readInt() != 0;
    } finally {
      reply.recycle();
      data.recycle();
    }
  }
}

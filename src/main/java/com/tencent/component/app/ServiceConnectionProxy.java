/*
 * Client side of ServiceConnectionCallback: publish writes the interface token, the name and the
 * binder into a Parcel and sends transaction 1 to the remote object, which ServiceConnectionStub
 * decodes in the same order.
 */
package com.tencent.component.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ServiceConnectionProxy
  implements ServiceConnectionCallback
{
  private IBinder remote;

  ServiceConnectionProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return this.remote;
  }

  @Override
  public void publish(String name, IBinder binder) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.tencent.component.app.IServiceConnection");
      data.writeString(name);
      data.writeStrongBinder(binder);
      // One-way: the call returns without waiting, and no reply is read.
      this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      // The request parcel goes back to the pool even when transact throws.
      data.recycle();
    }
  }
}

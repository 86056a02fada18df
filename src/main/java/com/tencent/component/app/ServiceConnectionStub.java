/*
 * Receiving side of ServiceConnectionCallback: a Binder that unpacks transaction 1 into a call to
 * the subclass's publish, while asInterface turns any IBinder into a callback.
 */
package com.tencent.component.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceConnectionStub extends Binder
  implements ServiceConnectionCallback
{
  public ServiceConnectionStub()
  {
    attachInterface(this, "com.tencent.component.app.IServiceConnection");
  }

  /**
   * Returns the object itself when the binder lives in this process and implements the interface,
   * otherwise wraps it in a ServiceConnectionProxy; null gives null.
   */
  public static ServiceConnectionCallback asInterface(IBinder obj)
  {
    if (obj == null) {
      return null;
    }
    IInterface iin = obj.queryLocalInterface("com.tencent.component.app.IServiceConnection");
    if ((iin != null) && ((iin instanceof ServiceConnectionCallback))) {
      return (ServiceConnectionCallback)iin;
    }
    return new ServiceConnectionProxy(obj);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    // interface descriptor query
    case INTERFACE_TRANSACTION:
      reply.writeString("com.tencent.component.app.IServiceConnection");
      return true;
    case 1:
      // Throws when the token differs from the descriptor the proxy writes; the name and binder
      // are then read in their write order.
      data.enforceInterface("com.tencent.component.app.IServiceConnection");
      String _arg0 = data.readString();
      IBinder _arg1 = data.readStrongBinder();
      publish(_arg0, _arg1);
      return true;
    default:
      return super.onTransact(code, data, reply, flags);
    }
  }
}

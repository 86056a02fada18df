/*
 * Server side of ServiceManagerInterface: a Binder subclass implements the five methods, and
 * onTransact decodes each incoming code into one of them, writing results back for the two-way
 * calls. asInterface turns a received IBinder into either the local implementation or a
 * ServiceManagerProxy.
 */
package com.tencent.component.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceManagerStub extends Binder
  implements ServiceManagerInterface
{
  public ServiceManagerStub()
  {
    attachInterface(this, "com.tencent.component.app.IServiceManager");
  }

  /**
   * Prefers the in-process object so calls skip parceling; a binder from another process is
   * wrapped, and null gives null.
   */
  public static ServiceManagerInterface asInterface(IBinder obj)
  {
    if (obj == null) {
      return null;
    }
    IInterface iin = obj.queryLocalInterface("com.tencent.component.app.IServiceManager");
    if ((iin != null) && ((iin instanceof ServiceManagerInterface))) {
      return (ServiceManagerInterface)iin;
    }
    return new ServiceManagerProxy(obj);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
  {
    switch (code)
    {
    // interface descriptor query
    case INTERFACE_TRANSACTION:
      reply.writeString("com.tencent.component.app.IServiceManager");
      return true;
    case 1:
    {
      data.enforceInterface("com.tencent.component.app.IServiceManager");
      String _arg0 = data.readString();
      IBinder _result = getService(_arg0);
      // Written before the result, so the proxy's readException finds the no-exception marker
      // first.
      reply.writeNoException();
      reply.writeStrongBinder(_result);
      return true;
    }
    case 2:
    {
      data.enforceInterface("com.tencent.component.app.IServiceManager");
      String _arg0 = data.readString();
      IBinder _result = checkService(_arg0);
      reply.writeNoException();
      reply.writeStrongBinder(_result);
      return true;
    }
    case 3:
    {
      data.enforceInterface("com.tencent.component.app.IServiceManager");
      String _arg0 = data.readString();
      // Converted with ServiceConnectionStub.asInterface, so a callback from this process arrives
      // as the object itself.
      ServiceConnectionCallback _arg1 = ServiceConnectionStub.asInterface(data.readStrongBinder());
      subscribe(_arg0, _arg1);
      // Nothing is written to reply, matching the proxy's one-way send with no reply parcel.
      return true;
    }
    case 4:
    {
      data.enforceInterface("com.tencent.component.app.IServiceManager");
      String _arg0 = data.readString();
      ServiceConnectionCallback _arg1 = ServiceConnectionStub.asInterface(data.readStrongBinder());
      unsubscribe(_arg0, _arg1);
      return true;
    }
    case 5:
    {
      data.enforceInterface("com.tencent.component.app.IServiceManager");
      String _arg0 = data.readString();
      IBinder _arg1 = data.readStrongBinder();
      boolean _result = addService(_arg0, _arg1);
      reply.writeNoException();
      // The boolean travels as an int, 1 for true and 0 for false; the proxy reads any nonzero
      // value as true.
      reply.writeInt(_result ? 1 : 0);
      return true;
    }
    default:
      return super.onTransact(code, data, reply, flags);
    }
  }
}

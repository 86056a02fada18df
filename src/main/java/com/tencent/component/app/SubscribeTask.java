/*
 * Runnable that performs a deferred subscribe or unsubscribe for ServiceManagerImpl on its
 * background handler, passing type to subscribeNow, 1 subscribe and 2 unsubscribe.
 */
package com.tencent.component.app;

import android.os.RemoteException;

class SubscribeTask
  implements Runnable
{
  final ServiceManagerImpl manager;
  final String name;
  final ServiceConnectionCallback callback;
  final int type;

  SubscribeTask(ServiceManagerImpl manager, String name, ServiceConnectionCallback callback, int type)
  {
    this.manager = manager;
    this.name = name;
    this.callback = callback;
    this.type = type;
  }

  @Override
  public void run()
  {
    try {
      // A RemoteException here is dropped, and the call is not retried.
      this.manager.subscribeNow(this.name, this.callback, this.type);
    }
    catch (RemoteException ignored)
    {
    }
  }
}

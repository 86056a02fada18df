/*
 * Resolves the service manager binder for ServiceManagerImpl, trying the in-process provider
 * before the Uri query.
 */
package com.tencent.component.app;

import android.content.Context;
import android.net.Uri;
import android.os.IBinder;

class LocalServiceBinderClient extends ServiceBinderClient
{
  final ServiceManagerImpl manager;

  /**
   * The super constructor already calls the overridden getBinder, before manager is assigned.
   */
  LocalServiceBinderClient(ServiceManagerImpl manager, Context context, Uri uri)
  {
    super(context, uri);
    this.manager = manager;
  }

  // prefer the in-process binder, fall back to the provider query
  @Override
  public IBinder getBinder()
  {
    IBinder binder = ServiceManager.Provider.getBinder();
    if (binder == null) {
      binder = super.getBinder();
    }
    return binder;
  }
}

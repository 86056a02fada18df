/*
 * A BinderFactory that yields null for every context.
 */
package com.tencent.component.app;

import android.content.Context;
import android.os.IBinder;

final class NullBinderFactory
  implements BinderFactory<IBinder>
{
  @Override
  public IBinder create(Context context)
  {
    return null;
  }
}

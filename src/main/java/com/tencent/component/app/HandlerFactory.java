/*
 * Builds the shared Handler lazily: the first create starts a HandlerThread and binds a Handler to
 * its looper.
 */
package com.tencent.component.app;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.component.utils.LazyValue;

final class HandlerFactory extends LazyValue<Handler, Void>
{
  @Override
  protected Handler create(Void p)
  {
    HandlerThread thread = new HandlerThread("service_mgr", 10);
    thread.start();
    return new Handler(thread.getLooper());
  }
}

/*
 * Starts the background HandlerThread named image-loader when a value is created and returns its
 * looper for WorkerHandler.
 */
package com.tencent.component.imageloader;

import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.component.utils.LazyValue;

final class LooperHolder extends LazyValue<Looper, Void>
{
  @Override
  protected Looper create(Void paramVoid)
  {
    HandlerThread thread = new HandlerThread("image-loader", 10);
    thread.start();
    return thread.getLooper();
  }
}

/*
 * A HandlerThread that passes a thread name and an optional priority straight to its superclass.
 */
package com.tencent.component.utils.handler;

import android.os.HandlerThread;

public class NamedHandlerThread extends HandlerThread
{
  public NamedHandlerThread(String name)
  {
    super(name);
  }

  public NamedHandlerThread(String name, int priority)
  {
    super(name, priority);
  }
}

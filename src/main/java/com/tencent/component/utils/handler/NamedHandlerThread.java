package com.tencent.component.utils.handler;

import android.os.HandlerThread;

/**
 * Both constructors pass the name and priority straight to HandlerThread.
 */
public class NamedHandlerThread extends HandlerThread
{
  public NamedHandlerThread(String paramString)
  {
    super(paramString);
  }

  public NamedHandlerThread(String paramString, int paramInt)
  {
    super(paramString, paramInt);
  }
}

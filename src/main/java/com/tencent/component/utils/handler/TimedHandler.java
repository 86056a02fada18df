package com.tencent.component.utils.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler that reads the wall clock before and after dispatching and sending, around the
 * superclass call.
 */
public class TimedHandler extends Handler
{
  private Handler.Callback callback;

  public TimedHandler()
  {
  }

  public TimedHandler(Looper looper)
  {
    super(looper);
  }

  /**
   * Keeps the callback in a field as well as passing it to the superclass.
   */
  public TimedHandler(Looper looper, Handler.Callback paramCallback)
  {
    super(looper, paramCallback);
    this.callback = paramCallback;
  }

  @Override
  public void dispatchMessage(Message message)
  {
    long l1 = System.currentTimeMillis();
    super.dispatchMessage(message);
    long l2 = System.currentTimeMillis() - l1;
  }

  @Override
  public boolean sendMessageAtTime(Message paramMessage, long paramLong)
  {
    long l1 = System.currentTimeMillis();
    boolean bool = super.sendMessageAtTime(paramMessage, paramLong);
    long l2 = System.currentTimeMillis() - l1;
    return bool;
  }
}

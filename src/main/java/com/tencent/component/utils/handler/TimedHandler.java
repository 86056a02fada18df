/*
 * Handler that reads System.currentTimeMillis before and after dispatching a message and around
 * queueing one for a given time. Otherwise it passes straight through to Handler and returns the
 * superclass result.
 */
package com.tencent.component.utils.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TimedHandler extends Handler
{
  private Handler.Callback callback;

  /**
   * Binds to the calling thread's Looper, as Handler's no-argument constructor does.
   */
  public TimedHandler()
  {
  }

  public TimedHandler(Looper looper)
  {
    super(looper);
  }

  public TimedHandler(Looper looper, Handler.Callback callback)
  {
    super(looper, callback);
    // The callback is also handed to super, which is what invokes it during dispatch.
    this.callback = callback;
  }

  @Override
  public void dispatchMessage(Message message)
  {
    long start = System.currentTimeMillis();
    super.dispatchMessage(message);
    long elapsed = System.currentTimeMillis() - start;
  }

  @Override
  public boolean sendMessageAtTime(Message msg, long uptimeMillis)
  {
    long start = System.currentTimeMillis();
    boolean sent = super.sendMessageAtTime(msg, uptimeMillis);
    long elapsed = System.currentTimeMillis() - start;
    return sent;
  }
}

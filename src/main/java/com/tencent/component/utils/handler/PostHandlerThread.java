/*
 * A handler thread that runs posted Runnables on its own looper. Call start() before post, because
 * getLooper returns null on a thread that has not been started.
 */
package com.tencent.component.utils.handler;

public class PostHandlerThread extends NamedHandlerThread
{
  private TimedHandler handler;

  public PostHandlerThread(String name)
  {
    super(name);
  }

  public PostHandlerThread(String name, int priority)
  {
    super(name, priority);
  }

  public synchronized void post(Runnable runnable)
  {
    // the handler is created lazily on this thread's looper
    if (this.handler == null)
      this.handler = new TimedHandler(getLooper());
    this.handler.post(runnable);
  }
}

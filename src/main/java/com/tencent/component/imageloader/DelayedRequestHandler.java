package com.tencent.component.imageloader;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

/**
 * Queues main-thread deliveries. Completions are batched and flushed together delayMillis after
 * each one arrives.
 */
final class DelayedRequestHandler extends Handler
{
  final ImageLoader loader;

  /**
   * Bound to the looper of the thread that builds the loader.
   */
  DelayedRequestHandler(ImageLoader paramImageLoader)
  {
    this.loader = paramImageLoader;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      return;
    case 0:
      this.loader.notifyProgress((LoadRequest)paramMessage.obj, ImageLoader.toProgressFloat(paramMessage.arg1));
      return;
    // Every flush passes false, so a batched delivery never reports a cache hit.
    case 1:
      this.loader.delayedRequests.add((LoadRequest)paramMessage.obj);
      sendEmptyMessageDelayed(2, this.loader.delayMillis);
      return;
    case 2:
    }
    Iterator localIterator = this.loader.delayedRequests.iterator();
    while (localIterator.hasNext())
      this.loader.notifyListener((LoadRequest)localIterator.next(), false);
    this.loader.delayedRequests.clear();
  }
}

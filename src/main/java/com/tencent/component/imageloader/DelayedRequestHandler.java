/*
 * Delivers ImageLoader listener callbacks on the thread this handler's looper belongs to. Progress
 * messages are forwarded at once. A finished request is queued in the loader's shared
 * delayedRequests list, and the whole list is flushed after delayMillis.
 */
package com.tencent.component.imageloader;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

final class DelayedRequestHandler extends Handler
{
  final ImageLoader loader;

  DelayedRequestHandler(ImageLoader loader)
  {
    this.loader = loader;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 0:
      this.loader.notifyProgress((LoadRequest)msg.obj, ImageLoader.toProgressFloat(msg.arg1));
      return;
    case 1:
      this.loader.delayedRequests.add((LoadRequest)msg.obj);
      sendEmptyMessageDelayed(2, this.loader.delayMillis);
      return;
    // A what of 2 has no body and falls out of the switch into the flush below. The flush reports
    // every queued request with fromCache false, then empties the list; later flush messages find
    // the list empty.
    case 2:
    }
    Iterator iterator = this.loader.delayedRequests.iterator();
    while (iterator.hasNext())
      this.loader.notifyListener((LoadRequest)iterator.next(), false);
    this.loader.delayedRequests.clear();
  }
}

/*
 * Runs loads and cancels on the image-loader background looper: a what of 0 starts a request, and
 * a what of 1 cancels it.
 */
package com.tencent.component.imageloader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint({"HandlerLeak"})
final class WorkerHandler extends Handler
{
  final ImageLoader loader;

  public WorkerHandler(ImageLoader loader)
  {
    super(ImageLoader.looperHolder.get(null));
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
      this.loader.startLoad((LoadRequest)msg.obj);
      return;
    case 1:
    }
    // Case 1 falls out of the switch to reach this call; any other what has already returned.
    this.loader.cancelLoad((LoadRequest)msg.obj);
  }
}

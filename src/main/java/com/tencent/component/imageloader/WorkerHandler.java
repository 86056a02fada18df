package com.tencent.component.imageloader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the shared image-loader thread. What 0 starts a load, and 1 cancels one.
 */
@SuppressLint({"HandlerLeak"})
final class WorkerHandler extends Handler
{
  final ImageLoader loader;

  public WorkerHandler(ImageLoader paramImageLoader)
  {
    super((Looper)ImageLoader.looperHolder.get(null));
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
      this.loader.startLoad((LoadRequest)paramMessage.obj);
      return;
    // Case 1 falls out of the switch into the cancelLoad call below.
    case 1:
    }
    this.loader.cancelLoad((LoadRequest)paramMessage.obj);
  }
}

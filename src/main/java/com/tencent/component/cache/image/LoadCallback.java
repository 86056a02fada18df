package com.tencent.component.cache.image;

import com.tencent.component.cache.image.image.ImageValue;
import com.tencent.component.cache.image.loader.LoadResult;
import com.tencent.component.thread.Future;
import com.tencent.component.thread.TaskCallback;

import java.util.Collection;

class LoadCallback
  implements TaskCallback<LoadResult>
{
  final ImageLoadTask task;
  final ImageRequest request;

  LoadCallback(ImageLoadTask task, ImageRequest request)
  {
    this.task = task;
    this.request = request;
  }

  @Override
  public void onComplete(Future<LoadResult> future)
  {
    Collection callbacks;
    // Callbacks are taken and the task entry removed under decodeLock, before the result is read.
    synchronized (this.task.cache.decodeLock)
    {
      callbacks = ImageCache.access$7700(this.task.cache, this.request);
      this.task.cache.decodeTasks.remove(this.request);
    }
    LoadResult result = future.get();
    ImageValue value;
    // A null result leaves both value and error null.
    if (result == null)
      value = null;
    else
      value = ImageCache.access$4300(this.task.cache, this.request, result.getImage());
    Throwable error;
    if (result == null)
      error = null;
    else
      error = result.getError();
    // Errors are reported only for loads that were not cancelled. A cancelled load can still reach
    // access$7000 with a null error.
    if (!future.isCancelled())
    {
      // With no error but a value rejected by access$7500, an error is built from whether
      // access$7800 accepts the source.
      if (error == null && !ImageCache.access$7500(value))
      {
        if (!ImageCache.access$7800(this.request.source))
          error = new ImageInvalidException("path " + this.request.source + " is not supported!");
        else
          error = new ImageDecodeException("fail to decode path " + this.request.source);
      }
      if (error != null)
        ImageCache.access$7400(this.task.cache, error);
    }
    if (!ImageCache.access$7500(value))
    {
      ImageCache.access$7000(this.task.cache, callbacks, error);
    }
    else
    {
      // The value goes into the memory cache before any callback sees it.
      this.task.cache.memoryCache.put(this.request, value);
      ImageCache.access$6400(this.task.cache, value);
      ImageCache.access$6900(this.task.cache, callbacks, this.request, value, false);
    }
  }
}

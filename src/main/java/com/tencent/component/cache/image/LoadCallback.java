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
      callbacks = this.task.cache.takePending(this.request);
      this.task.cache.decodeTasks.remove(this.request);
    }
    LoadResult result = future.get();
    ImageValue value;
    // A null result leaves both value and error null.
    if (result == null)
      value = null;
    else
      value = this.task.cache.transform(this.request, result.getImage());
    Throwable error;
    if (result == null)
      error = null;
    else
      error = result.getError();
    // Errors are reported only for loads that were not cancelled. A cancelled load can still reach
    // notifyFailure with a null error.
    if (!future.isCancelled())
    {
      // With no error but a value rejected by isValid, an error is built from whether
      // isSupported accepts the source.
      if (error == null && !ImageCache.isValid(value))
      {
        if (!ImageCache.isSupported(this.request.source))
          error = new ImageInvalidException("path " + this.request.source + " is not supported!");
        else
          error = new ImageDecodeException("fail to decode path " + this.request.source);
      }
      if (error != null)
        this.task.cache.reportError(error);
    }
    if (!ImageCache.isValid(value))
    {
      this.task.cache.notifyFailure(callbacks, error);
    }
    else
    {
      // The value goes into the memory cache before any callback sees it.
      this.task.cache.memoryCache.put(this.request, value);
      this.task.cache.track(value);
      this.task.cache.notifySuccess(callbacks, value, false);
    }
  }
}

/*
 * Job that serves one CacheKey. It reports a failure when the request's source is unavailable, and
 * answers from the memory cache when that holds a valid value. Otherwise, under decodeLock, it
 * calls addPending. When that returns true, it submits a load job whose LoadCallback later takes
 * the pending keys and removes the stored future under the same lock.
 */
package com.tencent.component.cache.image;

import com.tencent.component.cache.image.image.ImageValue;
import com.tencent.component.thread.Future;
import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;
import com.tencent.component.thread.Priority;

import java.io.FileNotFoundException;

class ImageLoadTask
  implements Job
{
  final ImageCache cache;
  final CacheKey key;

  ImageLoadTask(ImageCache cache, CacheKey key)
  {
    this.cache = cache;
    this.key = key;
  }

  @Override
  public Object run(JobContext jobContext)
  {
    return load(jobContext);
  }

  public Void load(JobContext jobContext)
  {
    jobContext.setMode(JobContext.MODE_NONE);
    ImageRequest request = this.cache.obtainRequest(this.key, true);
    if (!ImageCache.isSourceAvailable(request.source))
    {
      FileNotFoundException exception = new FileNotFoundException("image " + request.source + " doesn't exist!");
      this.cache.reportError(exception);
      this.cache.notifyFailure(this.key, exception);
    }
    else
    {
      ImageValue value = this.cache.memoryCache.get(request);
      if (ImageCache.isValid(value))
      {
        this.cache.notifySuccess(this.key, value, false);
      }
      else
      {
        synchronized (this.cache.decodeLock)
        {
          if (this.cache.addPending(request, this.key))
          {
            // Priority is HIGH when the key's options allow disk caching, otherwise DEFAULT. The
            // key's options must not be null here.
            Future future = this.cache.getThreadPool().submit(this.cache.createLoadJob(request), new LoadCallback(this, request), this.key.request.options.cacheOnDisk ? Priority.HIGH : Priority.DEFAULT);
            this.cache.decodeTasks.put(request, future);
          }
        }
      }
    }
    return null;
  }
}

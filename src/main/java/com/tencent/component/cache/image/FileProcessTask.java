package com.tencent.component.cache.image;

import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;

class FileProcessTask
  implements Job<Object>
{
  final ImageCache cache;
  final CacheKey key;

  FileProcessTask(ImageCache cache, CacheKey key)
  {
    this.cache = cache;
    this.key = key;
  }

  /**
   * Cancels the pending load of this key; the job result is always null.
   */
  @Override
  public Object run(JobContext jobContext)
  {
    this.cache.cancelKey(this.key);
    return null;
  }
}

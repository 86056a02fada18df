/*
 * Background job that runs the service's init with false and then with true, and sets its
 * initialized flag only after both return.
 */
package com.tencent.component.cache.file;

import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;

class CacheInitTask
  implements Job<Object>
{
  final FileCacheService service;

  CacheInitTask(FileCacheService service)
  {
    this.service = service;
  }

  @Override
  public Object run(JobContext jobContext)
  {
    this.service.init(false);
    this.service.init(true);
    this.service.initialized = true;
    return null;
  }
}

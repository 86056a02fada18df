/*
 * Background job that trims each service from the storage's provider down to the amount remainSize
 * allows, then checks how full the caches were overall. Each service's capacity and size are read
 * before its trim and added to running totals. After the loop, a total size below a tenth of total
 * capacity triggers the storage-low notice. The force flag is passed to every capacity, size and
 * trim call.
 */
package com.tencent.component.cache.file;

import android.content.Context;

import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;
import com.tencent.component.utils.LogUtils;

import java.util.Collection;

class ClearCacheTask
  implements Job<Object>
{
  final FileStorageService storage;
  final boolean force;
  final Context context;

  ClearCacheTask(FileStorageService storage, boolean force, Context context)
  {
    this.storage = storage;
    this.force = force;
    this.context = context;
  }

  @Override
  public Object run(JobContext jobContext)
  {
    jobContext.setMode(JobContext.MODE_CPU);
    Collection<FileCacheService> services = this.storage.cacheServiceProvider.getServices();
    if (services != null)
    {
      long totalCapacity = 0;
      long totalSize = 0;
      for (FileCacheService service : services)
      {
        long capacity = service.getCapacity(this.force);
        long size = service.getSize(this.force);
        // The amount each service keeps comes from remainSize, using its capacity and size
        // measured before trimming.
        long remain = this.storage.remainSize(capacity, size);
        service.trimToSize(this.force, remain);
        LogUtils.info("FileStorageService", "clear cache service:" + service + ": remain=" + remain);
        // Totals use sizes from before trimming; e.g. capacity 1000 and size 50 give 0.05, below
        // 0.1, so storage-low is notified, while zero total capacity never notifies.
        totalSize = size + totalSize;
        totalCapacity = totalCapacity + capacity;
      }
      // notify when the cached total is below a tenth of the capacity
      if ((totalCapacity <= 0 ? Float.MAX_VALUE : (float) totalSize / totalCapacity) < 0.1F)
        this.storage.notifyStorageLow(this.context);
    }
    return null;
  }
}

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

  ClearCacheTask(FileStorageService paramFileStorageService, boolean paramBoolean, Context paramContext)
  {
    this.storage = paramFileStorageService;
    this.force = paramBoolean;
    this.context = paramContext;
  }

  @Override
  public Object run(JobContext paramJobContext)
  {
    paramJobContext.setMode(1);
    // A null collection skips the whole pass, and no notification is sent.
    Collection<FileCacheService> localCollection = this.storage.cacheServiceProvider.getServices();
    if (localCollection != null)
    {
      long totalCapacity = 0;
      long totalSize = 0;
      for (FileCacheService localFileCacheService : localCollection)
      {
        long capacity = localFileCacheService.getCapacity(this.force);
        long size = localFileCacheService.getSize(this.force);
        // The amount each service keeps comes from access$2600, using its capacity and size
        // measured before trimming.
        long remain = this.storage.remainSize(capacity, size);
        localFileCacheService.trimToSize(this.force, remain);
        LogUtils.info("FileStorageService", "clear cache service:" + localFileCacheService + ": remain=" + remain);
        // The totals use sizes from before trimming.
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

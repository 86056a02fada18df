/*
 * Removes the key's entry from the cache's fileTasks when its task completes, locking on fileTasks
 * itself so the removal is serialized with other code that synchronizes on it.
 */
package com.tencent.component.cache.image;

import com.tencent.component.thread.Future;
import com.tencent.component.thread.TaskCallback;

class RemoveTaskCallback
  implements TaskCallback<Void>
{
  final ImageCache cache;
  final CacheKey key;

  RemoveTaskCallback(ImageCache cache, CacheKey key)
  {
    this.cache = cache;
    this.key = key;
  }

  @Override
  public void onComplete(Future<Void> future)
  {
    synchronized (this.cache.fileTasks)
    {
      this.cache.fileTasks.remove(this.key);
      return;
    }
  }
}

package com.tencent.component.cache.file;

import android.content.Context;

import com.tencent.component.thread.Future;
import com.tencent.component.thread.TaskCallback;
import com.tencent.component.thread.ThreadPool;
import com.tencent.component.utils.LogUtils;
import com.tencent.component.utils.ToastUtils;

/** Watches the storages the file caches live on and trims the caches when a storage runs low. */
class FileStorageService {
    final CacheServiceProvider cacheServiceProvider;
    private volatile boolean clearing;

    FileStorageService(CacheServiceProvider provider) {
        this.cacheServiceProvider = provider;
    }

    /** Trims every cache on external (true) or internal (false) storage, one pass at a time. */
    void clearCache(Context context, boolean external) {
        if (clearing)
            return;
        clearing = true;
        ThreadPool.getDefault().submit(new ClearCacheTask(this, external, context), new TaskCallback<Object>() {
            @Override
            public void onComplete(Future<Object> future) {
                clearing = false;
            }
        });
    }

    /** How much of a cache stays after a trim: a third of its capacity, at most its current size. */
    long remainSize(long capacity, long size) {
        return Math.min(size, capacity / 3);
    }

    /** The caches hold little, so the storage is filled by other data: tell the user. */
    void notifyStorageLow(Context context) {
        LogUtils.warn("FileStorageService", "storage is low");
        ToastUtils.show(context, "存储空间不足，请清理手机存储");
    }
}
